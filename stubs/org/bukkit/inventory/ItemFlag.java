package org.bukkit.inventory;

/** Stand-in for the Bukkit API (not the real one), built with the project only: what an item's tooltip hides. */
public enum ItemFlag {
    /**
     * Bukkit has more flags than this one.
     */
    HIDE_ATTRIBUTES
}
