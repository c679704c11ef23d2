package org.bukkit.event;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a class whose event handlers are registered. */
public interface Listener {
}
