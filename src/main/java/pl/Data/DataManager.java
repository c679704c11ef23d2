/*
 * Loads data.yml once, at construction, and hands out that same in-memory FileConfiguration to
 * every caller. Changes reach the file only when saveConfig writes the whole configuration back.
 */
package pl.Data;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pl.ziomalu;

/**
 * data.yml in the plug-in's data folder: the crafting flags and the older handlers' progress.
 */
public class DataManager {
    private final File file;
    private final FileConfiguration config;

    public DataManager(ziomalu plugin) {
        this.file = new File(plugin.getDataFolder(), "data.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed save is only logged. The in-memory values stay and are written by the next
            // save that succeeds.
            Bukkit.getLogger().severe("Could not save data.yml: " + e.getMessage());
        }
    }
}
