/*
 * Tracks blocks broken with a player's personalised diamond pickaxe. On each break where the held
 * pickaxe's colour-stripped name matches the player's display name, the handler does three things
 * in order. It fills in any missing per-UUID keys in the plugin's data config. It rebuilds the
 * pickaxe's name and lore from that stored state. It then increments the block counter and saves,
 * so the data config is written on every counted break.
 */
package pl.obvara;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

public class EVENT_MineBlock implements Listener {
    ziomalu plugin;

    public EVENT_MineBlock(ziomalu plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        if (player == null) return;
        if (player.getItemInHand() == null) return;
        if (player.getItemInHand().getType() != Material.DIAMOND_PICKAXE) return;
        if (player.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
            // Only a pickaxe whose name matches its holder is counted. The comparison ignores case
            // and strips colour codes from the item name before comparing it to Utils.Chat of the
            // player's display name.
            if (Utils.Chat(player.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(player.getItemInHand().getItemMeta().getDisplayName()))) {
                UUID uuid = player.getUniqueId();
                // Each missing key gets a default and its own save: 200 blocks to the next level,
                // level 0 and 0 upgrades. Values that already exist are left untouched.
                if (!plugin.data.getConfig().contains(uuid + ".toNextLevel")) {
                    plugin.data.getConfig().set(uuid + ".toNextLevel", 200);
                    plugin.data.saveConfig();
                }
                if (!plugin.data.getConfig().contains(uuid + ".level")) {
                    plugin.data.getConfig().set(uuid + ".level", 0);
                    plugin.data.saveConfig();
                }
                if (!plugin.data.getConfig().contains(uuid + ".atributes")) {
                    plugin.data.getConfig().set(uuid + ".atributes", 0);
                    plugin.data.saveConfig();
                }
                ItemMeta meta = player.getItemInHand().getItemMeta();
                ArrayList<String> lore = new ArrayList<>();
                meta.setDisplayName(Utils.Chat("&4&l"+player.getDisplayName()));
                // The lore is built before the increment below, so it shows the count from before
                // this break. inLevel is never given a default, and getInt returns 0 for a missing
                // key, so a first break shows 0 / 200 and then stores 1.
                lore.add(Utils.Chat("&cWykopane Blocki &7» &2"+plugin.data.getConfig().getInt(uuid + ".inLevel") + " &8/ &7" + plugin.data.getConfig().getInt(uuid + ".toNextLevel")));
                lore.add(Utils.Chat("&cLVL&7» &6"+plugin.data.getConfig().getInt(uuid + ".level")));
                lore.add(Utils.Chat("&cDostepne Ulepszenia &7» &6"+plugin.data.getConfig().getInt(uuid + ".atributes")));
                meta.setLore(lore);
                player.getItemInHand().setItemMeta(meta);
                plugin.data.getConfig().set(uuid+".inLevel",plugin.data.getConfig().getInt(uuid + ".inLevel")+1);
                plugin.data.saveConfig();
            }
        }
    }
}
