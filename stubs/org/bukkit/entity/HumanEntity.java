package org.bukkit.entity;

import java.util.UUID;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a human entity with its UUID; a click's clicker. */
public class HumanEntity extends LivingEntity {
    /**
     * Random for each object, so a rejoining player gets a new one, unlike Bukkit.
     */
    private final UUID uuid = UUID.randomUUID();

    public UUID getUniqueId() {
        return uuid;
    }
}
