package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a command that plugin.yml declares, and its executor. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
