package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a command. */
public class Command {
}
