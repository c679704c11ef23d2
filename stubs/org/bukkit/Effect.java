package org.bukkit;

/** Stand-in for the Bukkit API (not the real one), built with the project only: particle effects, which it does not show. */
public enum Effect {
    SMOKE
}
