/*
 * Builds a three-row chest menu for the player who runs the command, with a pickaxe at slot 11 and
 * a sword at slot 15 on a filler background. It stores the menu under the player's UUID in a
 * shared static map, then opens it.
 */
package pl.Commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.ChatUtils.Utils;
import pl.Data.ItemData;

/**
 * /repairtool: opens the repair menu, whose clicks EVENT_GUI_CLICK_Repair handles.
 */
public class COMMAND_RepairTool implements CommandExecutor {
    /** The menu each player opened last; the click handler accepts only the clicker's own. */
    public static Map<UUID, Inventory> menus = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders get no menu. Returning true also keeps Bukkit from printing the usage
        // text.
        if (!(sender instanceof Player)) return true;
        Inventory inv = Bukkit.createInventory(null, 27, Utils.Chat("&8Naprawa narzedzi"));
        inv.setItem(11, ItemData.named(Material.DIAMOND_PICKAXE, "&aClick to repair pickaxe"));
        inv.setItem(15, ItemData.named(Material.DIAMOND_SWORD, "&aClick to repair sword"));
        // Every slot still empty after the two tools gets the filler pane, so the 27 slots end up
        // as 2 tools and 25 panes.
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) inv.setItem(i, ItemData.empty(" "));
        }
        // A later /repairtool from the same player replaces this entry.
        menus.put(((Player) sender).getUniqueId(), inv);
        ((Player) sender).openInventory(inv);
        return true;
    }
}
