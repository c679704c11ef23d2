package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a player breaks a block. */
public class BlockBreakEvent extends Event {
    private final Player player;

    /**
     * Carries no block, unlike Bukkit's event.
     */
    public BlockBreakEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
