/*
 * Personalises a player's diamond pickaxe or diamond sword once, when they sneak and right-click
 * an anvil. Two per-player flags in the plugin's data config mark which item is still waiting. The
 * matching branch renames the held item to the player's display name and writes lore from the
 * stored counters. It also adds Unbreaking 10 with attributes hidden, then sets that flag to 0 so
 * the same branch cannot run again. The mining listener and both menu listeners later compare item
 * names against the name written here.
 */
package pl.obvara;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

public class EVENT_RightClickToBedrock implements Listener {
    ziomalu plugin;

    public EVENT_RightClickToBedrock(ziomalu plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Action action = event.getAction();
        Player p = event.getPlayer();
        Block block = event.getClickedBlock();
        // Only a player with neither item left to personalise is turned away; each branch below
        // checks its own flag.
        if (plugin.data.getConfig().getInt(p.getUniqueId() + ".tocrafted") != 1
                && plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.tocrafted") != 1) return;
        // The clicked block is only read after this check, because Bukkit gives no clicked block
        // for clicks in air.
        if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
            if (block.getType().equals(Material.ANVIL)) {
                // Both sneaking and a flag value of 1 are required. Holding any other item leaves
                // the flag at 1, so the player can try again later.
                if (p.isSneaking() && plugin.data.getConfig().getInt(p.getUniqueId() + ".tocrafted") == 1) {
                    if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        ArrayList<String> lore = new ArrayList<>();
                        meta.setDisplayName(Utils.Chat("&4&l"+p.getDisplayName()));
                        lore.add(Utils.Chat("&cWykopane Blocki &7» &2"+plugin.data.getConfig().getInt(p.getUniqueId() + ".inLevel") + " &8/ &7" + plugin.data.getConfig().getInt(p.getUniqueId() + ".toNextLevel")));
                        lore.add(Utils.Chat("&cLVL &7» &6"+plugin.data.getConfig().getInt(p.getUniqueId() + ".level")));
                        lore.add(Utils.Chat("&cDostepne Ulepszenia &7» &6"+plugin.data.getConfig().getInt(p.getUniqueId() + ".atributes")));
                        // The true argument lets level 10 go past Unbreaking's normal maximum.
                        meta.addEnchant(Enchantment.DURABILITY, 10, true);
                        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                        meta.setLore(lore);
                        p.getItemInHand().setItemMeta(meta);
                        // Setting the flag to 0 after the item is updated makes this a one-time
                        // action. Once both flags are 0, the early return at the top of the
                        // handler rejects the player.
                        plugin.data.getConfig().set(p.getUniqueId() + ".tocrafted", 0);
                        plugin.data.saveConfig();
                    }
                }
                // This branch runs after the pickaxe branch, with its own flag and the
                // sword-specific keys. A held item cannot be both types, so at most one branch
                // changes it per click.
                if (p.isSneaking() && plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.tocrafted") == 1) {
                    if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        ArrayList<String> lore = new ArrayList<>();
                        meta.setDisplayName(Utils.Chat("&4&l" + p.getDisplayName()));
                        // The sword lore reads killedmobs, toLevel, level and upgrades under the
                        // player's sword section. Missing keys show as 0 through getInt.
                        lore.add(Utils.Chat("&cZabite Moby &7» &2" + plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.killedmobs") + " &8/ &7" + plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.toLevel")));
                        lore.add(Utils.Chat("&cLVL&7» &6" + plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.level")));
                        lore.add(Utils.Chat("&cDostepne Ulepszenia &7» &6" + plugin.data.getConfig().getInt(p.getUniqueId() + ".sword.upgrades")));
                        meta.addEnchant(Enchantment.DURABILITY, 10, true);
                        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                        meta.setLore(lore);
                        p.getItemInHand().setItemMeta(meta);
                        plugin.data.getConfig().set(p.getUniqueId() + ".sword.tocrafted", 0);
                        plugin.data.saveConfig();
                    }
                }
            }
        }
    }
}
