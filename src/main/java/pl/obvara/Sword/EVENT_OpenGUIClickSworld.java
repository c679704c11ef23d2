/*
 * Opens an enchantment menu for a personalised diamond sword, laid out in the same way as the
 * pickaxe menu. The trigger is a sneaking player right-clicking air while holding a diamond sword
 * whose colour-stripped name matches their display name. The handler builds a new six-row
 * inventory with one book per sword enchantment level, each given an int from the plugin's main
 * config. It fills the remaining slots with blank items and opens the inventory for the player.
 */
package pl.obvara.Sword;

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

public class EVENT_OpenGUIClickSworld implements Listener {
    ziomalu plugin;
    /**
     * Kept separate from the pickaxe menu's static inventory. All players share it, and each
     * opening replaces it with the latest menu.
     */
    public static Inventory invs;

    public EVENT_OpenGUIClickSworld(ziomalu plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Action action = event.getAction();
        Player p = event.getPlayer();

        if (action.equals(Action.RIGHT_CLICK_AIR)) {
            if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                // The comparison ignores case and colour codes, so only a sword named after its
                // holder opens the menu.
                if (Utils.Chat(p.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(p.getItemInHand().getItemMeta().getDisplayName()))) {
                    if (p.isSneaking()) {
                        // The title shows the player's .atributes value, the same counter the
                        // pickaxe listeners read and write, not a key under the sword section.
                        invs = Bukkit.createInventory(null, 9 * 6, Utils.Chat("Dostepne Atrybuty: " + plugin.data.getConfig().getInt(p.getUniqueId() + ".atributes")));
                        // Slot index is row times 9 plus column. Column 0 holds Sharpness 1 to 6
                        // in rows 0 to 5; for example, slot 45 is row 5, Sharpness 6.
                        invs.setItem(0, ItemData.book("&cEnchant &7» &6Ostrosc 1", Enchantment.DAMAGE_ALL, 1, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl1")));
                        invs.setItem(9, ItemData.book("&cEnchant &7» &6Ostrosc 2", Enchantment.DAMAGE_ALL, 2, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl2")));
                        invs.setItem(18, ItemData.book("&cEnchant &7» &6Ostrosc 3", Enchantment.DAMAGE_ALL, 3, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl3")));
                        invs.setItem(27, ItemData.book("&cEnchant &7» &6Ostrosc 4", Enchantment.DAMAGE_ALL, 4, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl4")));
                        invs.setItem(36, ItemData.book("&cEnchant &7» &6Ostrosc 5", Enchantment.DAMAGE_ALL, 5, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl5")));
                        invs.setItem(45, ItemData.book("&cEnchant &7» &6Ostrosc 6", Enchantment.DAMAGE_ALL, 6, plugin.getConfig().getInt("BuyEnchament.sharpness.lvl6")));
                        // Column 1 holds Looting 1 to 4 in slots 1, 10, 19 and 28. Column 2 holds
                        // Fire Aspect 1 to 3 in slots 2, 11 and 20, and slot 3 holds Mending.
                        invs.setItem(1, ItemData.book("&cEnchant &7» &6Grabiez 1", Enchantment.LOOT_BONUS_MOBS, 1, plugin.getConfig().getInt("BuyEnchament.looting.lvl1")));
                        invs.setItem(10, ItemData.book("&cEnchant &7» &6Grabiez 2", Enchantment.LOOT_BONUS_MOBS, 2, plugin.getConfig().getInt("BuyEnchament.looting.lvl2")));
                        invs.setItem(19, ItemData.book("&cEnchant &7» &6Grabiez 3", Enchantment.LOOT_BONUS_MOBS, 3, plugin.getConfig().getInt("BuyEnchament.looting.lvl3")));
                        invs.setItem(28, ItemData.book("&cEnchant &7» &6Grabiez 4", Enchantment.LOOT_BONUS_MOBS, 4, plugin.getConfig().getInt("BuyEnchament.looting.lvl4")));
                        invs.setItem(2, ItemData.book("&cEnchant &7» &6Zaklety Ogien 1", Enchantment.FIRE_ASPECT, 1, plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl1")));
                        invs.setItem(11, ItemData.book("&cEnchant &7» &6Zaklety Ogien 2", Enchantment.FIRE_ASPECT, 2, plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl2")));
                        invs.setItem(20, ItemData.book("&cEnchant &7» &6Zaklety Ogien 3", Enchantment.FIRE_ASPECT, 3, plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl3")));
                        invs.setItem(3, ItemData.book("&cEnchant &7» &6Naprawa", Enchantment.MENDING, 1, plugin.getConfig().getInt("BuyEnchament.mending.lvl1")));
                        // Every slot left null or air gets a blank item, so none of the 54 slots
                        // is empty when the menu opens.
                        for (int i = 0; i < invs.getSize(); i++) {
                            if (invs.getItem(i) == null || invs.getItem(i).getType().equals(Material.AIR))
                                invs.setItem(i, ItemData.empty(" "));
                        }
                        p.openInventory(invs);
                    }
                }
            }
        }
    }

}
