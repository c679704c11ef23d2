package org.bukkit.event.block;

/** Stand-in for the Bukkit API (not the real one), built with the project only: how a player interacts. */
public enum Action {
    /**
     * Bukkit also has left clicks and PHYSICAL.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
