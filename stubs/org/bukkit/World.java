package org.bukkit;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a world, whose particles do nothing. */
public class World {
    /**
     * Does nothing here; Bukkit shows the effect nearby.
     */
    public void playEffect(Location location, Effect effect, int data, int radius) {
    }
}
