package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a command by its name. */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
