package org.bukkit;

/** Stand-in for the Bukkit API (not the real one), built with the project only: sounds, which it does not play. */
public enum Sound {
    BLOCK_ANVIL_USE
}
