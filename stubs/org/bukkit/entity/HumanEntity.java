package org.bukkit.entity;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a human entity; a click's clicker. */
public class HumanEntity extends LivingEntity {
}
