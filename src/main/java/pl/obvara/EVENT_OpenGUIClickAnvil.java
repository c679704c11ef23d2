/*
 * Opens an enchantment menu when a player sneaks and right-clicks air while holding a diamond
 * pickaxe named after them. The handler builds a new six-row inventory whose title shows the
 * player's stored upgrade count. It places one book per pickaxe enchantment level, each given an
 * int read from the plugin's main config under a BuyEnchament key. It then fills every other slot
 * with a blank item and opens the inventory for the player.
 */
package pl.obvara;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

import pl.ChatUtils.Utils;
import pl.Data.ItemData;
import pl.ziomalu;

public class EVENT_OpenGUIClickAnvil implements Listener {
    ziomalu plugin;
    /**
     * Static, so all players share it. Each opening replaces it, so it only ever refers to the
     * most recently built menu.
     */
    public static Inventory inv;

    public EVENT_OpenGUIClickAnvil(ziomalu plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Action action = event.getAction();
        Player p = event.getPlayer();

        // Only clicks in air open the menu; right-clicking a block does not trigger this handler's
        // branch.
        if (action.equals(Action.RIGHT_CLICK_AIR)) {
            if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
                // The name check ignores case and the item's colour codes, so a pickaxe named
                // after another player does not open the menu.
                if (Utils.Chat(p.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(p.getItemInHand().getItemMeta().getDisplayName()))) {
                    if (p.isSneaking()) {
                        // The menu has 54 slots, and a slot index is row times 9 plus column. Each
                        // enchantment fills one column, with its level rising by row; for example,
                        // slot 27 is row 3, column 0, Efficiency 4.
                        inv = Bukkit.createInventory(null, 9 * 6, Utils.Chat("Dostepne Atrybuty: " + plugin.data.getConfig().getInt(p.getUniqueId() + ".atributes")));
                        inv.setItem(0, ItemData.book("&cEnchant &7» &6Szybkosc 1", Enchantment.DIG_SPEED, 1, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl1")));
                        inv.setItem(9, ItemData.book("&cEnchant &7» &6Szybkosc 2", Enchantment.DIG_SPEED, 2, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl2")));
                        inv.setItem(18, ItemData.book("&cEnchant &7» &6Szybkosc 3", Enchantment.DIG_SPEED, 3, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl3")));
                        inv.setItem(27, ItemData.book("&cEnchant &7» &6Szybkosc 4", Enchantment.DIG_SPEED, 4, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl4")));
                        inv.setItem(36, ItemData.book("&cEnchant &7» &6Szybkosc 5", Enchantment.DIG_SPEED, 5, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl5")));
                        inv.setItem(45, ItemData.book("&cEnchant &7» &6Szybkosc 6", Enchantment.DIG_SPEED, 6, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl6")));
                        // Column 1 holds Fortune 1 to 3 in rows 0 to 2. Silk Touch and Mending
                        // take single entries in row 0 of columns 2 and 3.
                        inv.setItem(1, ItemData.book("&cEnchant &7» &6Sczescie 1", Enchantment.LOOT_BONUS_BLOCKS, 1, plugin.getConfig().getInt("BuyEnchament.fortune.lvl1")));
                        inv.setItem(10, ItemData.book("&cEnchant &7» &6Sczescie 2", Enchantment.LOOT_BONUS_BLOCKS, 2, plugin.getConfig().getInt("BuyEnchament.fortune.lvl2")));
                        inv.setItem(19, ItemData.book("&cEnchant &7» &6Sczescie 3", Enchantment.LOOT_BONUS_BLOCKS, 3, plugin.getConfig().getInt("BuyEnchament.fortune.lvl3")));
                        inv.setItem(2, ItemData.book("&cEnchant &7» &6Jedwabny Dotyk", Enchantment.SILK_TOUCH, 1, plugin.getConfig().getInt("BuyEnchament.silktauch.lvl1")));
                        inv.setItem(3, ItemData.book("&cEnchant &7» &6Naprawa", Enchantment.MENDING, 1, plugin.getConfig().getInt("BuyEnchament.mending.lvl1")));
                        // Every slot left null or air gets a blank item, so no slot in the menu is
                        // empty.
                        for (int i = 0; i < inv.getSize(); i++) {
                            if (inv.getItem(i) == null || inv.getItem(i).getType().equals(Material.AIR))
                                inv.setItem(i, ItemData.empty(" "));
                        }
                        p.openInventory(inv);
                    }
                }
            }
        }
    }

}
