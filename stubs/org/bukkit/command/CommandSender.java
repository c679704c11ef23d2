package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one), built with the project only: whoever sends a command. */
public interface CommandSender {
    void sendMessage(String message);
}
