package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API (not the real one), built with the project only: the server's static entry points. */
public final class Bukkit {
    private static PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Unlike Bukkit, sizes not a multiple of 9 pass.
        return new Inventory(size, title);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Set by the stand-in server that starts, as a real server sets itself. */
    public static void setPluginManager(PluginManager manager) {
        pluginManager = manager;
    }
}
