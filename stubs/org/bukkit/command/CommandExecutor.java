package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one), built with the project only: what runs a command. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
