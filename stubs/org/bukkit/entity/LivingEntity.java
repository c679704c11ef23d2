package org.bukkit.entity;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a living entity, such as a mob, and the player who killed it. */
public class LivingEntity {
    private Player killer;

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
