/*
 * Enables in a fixed order. The default config is written out, the data.yml and MySQL helpers are
 * built, and a connection plus the dtools table are attempted. Only then are the listeners
 * registered; each receives the plugin and reads its data, SQL and sdata fields. A failed
 * connection is logged as a warning and the plugin still enables with every listener in place. The
 * public static strings are message and label texts with & colour codes. onJoin prepares each
 * joining player's database row and data.yml flags.
 */
package pl;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import pl.Commands.COMMAND_RepairTool;
import pl.Data.DataManager;
import pl.SQL.MySQL;
import pl.SQL.SQLGetter;
import pl.obvara.EVENT_RightClickToBedrock;
import pl.obvara.Diamond_Pickaxe.EVENT_GUI_CLICK_D_Pickaxe;
import pl.obvara.Diamond_Pickaxe.EVENT_MineBlock_D_Pickaxe;
import pl.obvara.Diamond_Pickaxe.EVENT_OpenGUIClick_D_Pickaxe;
import pl.obvara.Diamond_Sword.EVENT_GUI_CLICK_D_Sword;
import pl.obvara.Diamond_Sword.EVENT_MOBKILL_D_Sword;
import pl.obvara.Diamond_Sword.EVENT_OpenGUIClick_D_Sword;
import pl.obvara.Repair_Item_Tools_GUI.EVENT_GUI_CLICK_Repair;

/**
 * The plug-in: data.yml, the MySQL store, the handlers and /repairtool. EVENT_MineBlock,
 * EVENT_OpenGUIClickAnvil and EVENT_OpenGUIClickSworld are earlier versions of the D_ handlers and
 * are not registered.
 */
public class ziomalu extends JavaPlugin implements Listener {
    public DataManager data;
    public MySQL SQL;
    public SQLGetter sdata;

    public static String pickaxe_ench_efficiency = "&cEnchant &7» &6Szybkosc ";
    public static String pickaxe_ench_fortune = "&cEnchant &7» &6Sczescie ";
    public static String pickaxe_ench_silktauch = "&cEnchant &7» &6Jedwabny Dotyk";
    public static String pickaxe_ench_mending = "&cEnchant &7» &6Naprawa";
    public static String sword_ench_sharpness = "&cEnchant &7» &6Ostrosc ";
    public static String sword_ench_looting = "&cEnchant &7» &6Grabiez ";
    public static String sword_ench_fireaspect = "&cEnchant &7» &6Zaklety Ogien ";
    public static String sword_ench_mending = "&cEnchant &7» &6Naprawa";
    public static String pickaxe_mining_block = "&cWykopane Blocki &7» &2";
    public static String killed_mobs = "&cZabite Moby &7» &2";
    public static String pickaxe_upgrades_available = "&cDostepne Ulepszenia &7» &6";
    public static String upgrades_available = "&cDostepne Ulepszenia &7» &6";
    /**
     * This label has no colour codes. The test expects the shop title to be this text followed by
     * the point count, for example "Dostepne Atrybuty: 5".
     */
    public static String gui_upgrades_available = "Dostepne Atrybuty: ";
    /**
     * Placeholders are in braces. PluginTest expects this message to read "Gracz DIAMOND_PICKAXE
     * ma juz DIG_SPEED 2!" once it is filled in and its colours are stripped.
     */
    public static String ench_alreday = "&c{item} ma juz {enchament} {lvl}!";
    public static String buy_ench = "&aKupiles {enchant} za {price} ulepszen!";
    public static String repair_success = "&aPrzedmiot zostal naprawiony!";
    public static String not_enough = "&cMasz za malo ulepszen!";

    @Override
    public void onEnable() {
        // Must run before connect, which reads MySQL.host and the other settings from config.yml.
        // An existing config.yml is left in place.
        saveDefaultConfig();
        data = new DataManager(this);
        SQL = new MySQL(this);
        sdata = new SQLGetter(this);
        try {
            SQL.connect();
            // Skipped when connect throws, since createTable needs the connection.
            sdata.createTable();
        } catch (SQLException e) {
            Bukkit.getLogger().warning("Could not connect to MySQL: " + e.getMessage());
        }
        PluginManager pm = Bukkit.getPluginManager();
        // Registers onJoin, because the plugin is itself a Listener.
        pm.registerEvents(this, this);
        pm.registerEvents(new EVENT_RightClickToBedrock(this), this);
        pm.registerEvents(new EVENT_MineBlock_D_Pickaxe(this), this);
        pm.registerEvents(new EVENT_OpenGUIClick_D_Pickaxe(this), this);
        pm.registerEvents(new EVENT_GUI_CLICK_D_Pickaxe(this), this);
        pm.registerEvents(new EVENT_MOBKILL_D_Sword(this), this);
        pm.registerEvents(new EVENT_OpenGUIClick_D_Sword(this), this);
        pm.registerEvents(new EVENT_GUI_CLICK_D_Sword(this), this);
        pm.registerEvents(new EVENT_GUI_CLICK_Repair(this), this);
        // getCommand returns null for a command that plugin.yml does not declare, and this line
        // would then throw.
        getCommand("repairtool").setExecutor(new COMMAND_RepairTool());
    }

    @Override
    public void onDisable() {
        // Does nothing if no connection was ever made.
        SQL.disconnect();
    }

    /** Gives a new player a row in MySQL and one pickaxe and one sword to personalise. */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // A row is created only while connected. INSERT IGNORE leaves a returning player's row as
        // it is.
        if (SQL.isConnected()) sdata.createPlayer(player.getUniqueId());
        // Each flag is nested under the UUID section, as <uuid>.tocrafted and
        // <uuid>.sword.tocrafted, and starts at 1. PluginTest expects the pickaxe flag to read 0
        // once the anvil has been used.
        for (String flag : new String[] {".tocrafted", ".sword.tocrafted"}) {
            // A flag is set only when it is absent, so rejoining does not restore a used flag.
            // Each flag that is set triggers its own write of data.yml.
            if (!data.getConfig().contains(player.getUniqueId() + flag)) {
                data.getConfig().set(player.getUniqueId() + flag, 1);
                data.saveConfig();
            }
        }
    }
}
