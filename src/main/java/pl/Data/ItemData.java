package pl.Data;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;

/**
 * The items that the menus are built of.
 */
public class ItemData {

    /** An offer in an enchant shop: a book named name, carrying the enchantment, its price in the lore. */
    public static ItemStack book(String name, Enchantment enchantment, int lvl, int price) {
        ItemStack item = named(Material.ENCHANTED_BOOK, name);
        ItemMeta meta = item.getItemMeta();
        // true allows levels above the enchantment's normal maximum, as the shop sells sharpness
        // 6.
        meta.addEnchant(enchantment, lvl, true);
        meta.setLore(Collections.singletonList(Utils.Chat("&7Koszt &8» &6" + price + " &7ulepszen")));
        item.setItemMeta(meta);
        return item;
    }

    /** A filler for the slots with no offer; its name keeps clicks on it cancelled. */
    public static ItemStack empty(String name) {
        // Callers pass a blank name such as " "; it is translated like any other.
        return named(Material.BLACK_STAINED_GLASS_PANE, name);
    }

    /**
     * name may carry & codes; they are translated here, so callers pass the raw text.
     */
    public static ItemStack named(Material material, String name) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Utils.Chat(name));
        item.setItemMeta(meta);
        return item;
    }
}
