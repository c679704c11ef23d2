/*
 * Opens the pickaxe enchant shop when a player sneaks and right-clicks the air holding their named
 * diamond pickaxe. It builds a 54-slot inventory titled with the player's upgrade points.
 * Efficiency books go down column 0, fortune down column 1, silk touch in slot 2 and mending in
 * slot 3. Every other slot is filled with a blank-named item. The inventory is recorded under the
 * player's UUID in shops, which the click handler compares against, before it is opened.
 */
package pl.obvara.Diamond_Pickaxe;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

public class EVENT_OpenGUIClick_D_Pickaxe implements Listener {
	ziomalu plugin;
	/**
	 * The shop most recently built, by any player.
	 */
	public static Inventory inv;
	/** Each player's own open shop, which the click handler checks for. */
	public static Map<UUID, Inventory> shops = new HashMap<>();
	

	public EVENT_OpenGUIClick_D_Pickaxe(ziomalu plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		Action action = event.getAction();
		Player p = event.getPlayer();
		// Only a right-click on air opens the shop; right-clicking a block does not match this
		// action.
		if (action.equals(Action.RIGHT_CLICK_AIR) && p.getItemInHand().getType() == Material.DIAMOND_PICKAXE
				&& Utils.Chat(p.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(p.getItemInHand().getItemMeta().getDisplayName()))
				&& p.isSneaking()) {
			

			// enchanting 6 x 9
			inv = Bukkit.createInventory(null, 54, Utils.Chat(plugin.gui_upgrades_available + plugin.sdata.getDPickaxeUpgrades(p.getUniqueId())));

			// efficiency
			inv.setItem(0, ItemData.book(plugin.pickaxe_ench_efficiency + "1",
					Enchantment.DIG_SPEED, 1, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl1")));
			// A slot is row * 9 + column, so slot 9 is row 1, column 0, directly under slot 0.
			inv.setItem(9, ItemData.book(plugin.pickaxe_ench_efficiency + "2",
					Enchantment.DIG_SPEED, 2, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl2")));
			inv.setItem(18, ItemData.book(plugin.pickaxe_ench_efficiency + "3",
					Enchantment.DIG_SPEED, 3, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl3")));
			inv.setItem(27, ItemData.book(plugin.pickaxe_ench_efficiency + "4",
					Enchantment.DIG_SPEED, 4, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl4")));
			inv.setItem(36, ItemData.book(plugin.pickaxe_ench_efficiency + "5",
					Enchantment.DIG_SPEED, 5, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl5")));
			inv.setItem(45, ItemData.book(plugin.pickaxe_ench_efficiency + "6",
					Enchantment.DIG_SPEED, 6, plugin.getConfig().getInt("BuyEnchament.efficiency.lvl6")));

			
			// fortune
			inv.setItem(1, ItemData.book(plugin.pickaxe_ench_fortune + "1",
					Enchantment.LOOT_BONUS_BLOCKS, 1, plugin.getConfig().getInt("BuyEnchament.fortune.lvl1")));
			// Fortune levels 1 to 3 fill column 1 in rows 0 to 2: slots 1, 10 and 19.
			inv.setItem(10, ItemData.book(plugin.pickaxe_ench_fortune + "2",
					Enchantment.LOOT_BONUS_BLOCKS, 2, plugin.getConfig().getInt("BuyEnchament.fortune.lvl2")));
			inv.setItem(19, ItemData.book(plugin.pickaxe_ench_fortune + "3",
					Enchantment.LOOT_BONUS_BLOCKS, 3, plugin.getConfig().getInt("BuyEnchament.fortune.lvl3")));

			// silktauch
			inv.setItem(2, ItemData.book(plugin.pickaxe_ench_silktauch,
					Enchantment.SILK_TOUCH, 1, plugin.getConfig().getInt("BuyEnchament.silktauch.lvl1")));

			// mending
			inv.setItem(3, ItemData.book(plugin.pickaxe_ench_mending,
					Enchantment.MENDING, 1, plugin.getConfig().getInt("BuyEnchament.mending.lvl1")));


			// The 11 books leave 43 slots, and each one gets a filler named " ". The click handler
			// cancels clicks on these because they have a display name.
			for (int i = 0; i < inv.getSize(); i++) {
				if (inv.getItem(i) == null) {
					inv.setItem(i, ItemData.empty(" "));
				}else if (inv.getItem(i).getType().equals(Material.AIR)) {
					inv.setItem(i, ItemData.empty(" "));
				}
			}
			// The map entry is written before opening, so the click handler can match the
			// inventory as soon as it is shown.
			shops.put(p.getUniqueId(), inv);
			p.openInventory(inv);
			
		}
	}
}
