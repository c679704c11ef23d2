package standin;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server (not a real one), built with the project only: it loads the
 * plug-in as a server does (plugin.yml from the classpath, its main class, a data folder, onEnable)
 * and fires the events and commands of the players it is told about.
 */
public class StandInServer {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPlugin plugin;

    public StandInServer(File dataFolder) throws ReflectiveOperationException {
        Bukkit.setPluginManager(pluginManager);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        if (description.get("commands") instanceof Map<?, ?> declared) {
            // Aliases from plugin.yml are not registered, unlike on a real server.
            for (Object name : declared.keySet()) commands.put(name.toString(), new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder, commands);
        plugin.onEnable();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name) {
        Player player = new Player(name);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void breakBlock(Player player) {
        pluginManager.callEvent(new BlockBreakEvent(player));
    }

    public void rightClickAir(Player player) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
    }

    public void rightClickBlock(Player player, Material type) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(type)));
    }

    /** A mob dies with the player as its killer. */
    public void killMob(Player killer) {
        LivingEntity mob = new LivingEntity();
        mob.setKiller(killer);
        pluginManager.callEvent(new EntityDeathEvent(mob));
    }

    /** The player clicks a slot of the inventory they have open. */
    public InventoryClickEvent click(Player player, int slot) {
        if (player.getOpenInventory() == null) throw new IllegalStateException(player.getName() + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event;
    }

    /** A command line the player types, such as "/repairtool". */
    public void command(Player player, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        // No executor counts as unknown; a real server calls the plugin's onCommand.
        if (command == null || command.getExecutor() == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        // A false result is ignored; a real server sends the usage.
        command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
