package org.bukkit.event;

/** Stand-in for the Bukkit API (not the real one), built with the project only: what happens on the server. */
public abstract class Event {
}
