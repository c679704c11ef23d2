/*
 * Runs a purchase when a player clicks in their pickaxe enchant shop. The shop must be the one the
 * open handler stored for that player. The click is cancelled, and then each shop entry is offered
 * to buyench in turn, which only goes on for the entry whose name matches the clicked item.
 * buyench checks the stored upgrade points against the configured price and refuses a level the
 * held item already has. Otherwise it enchants the held item, rewrites its name and lore from
 * stored data, and then deducts the points.
 */
package pl.obvara.Diamond_Pickaxe;

import java.util.ArrayList;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

/**
 * Handles clicks in the player's pickaxe enchant shop and spends pickaxe upgrade points on the
 * chosen enchantment.
 */
public class EVENT_GUI_CLICK_D_Pickaxe implements Listener {
	/**
	 * Source of config prices, message templates and the sdata store holding each player's pickaxe
	 * progress and upgrade points.
	 */
	ziomalu plugin;

	public EVENT_GUI_CLICK_D_Pickaxe(ziomalu plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void ClickGuiEvent(InventoryClickEvent e) {
		// Only the shop that the open handler last built for this player matches.
		if (!e.getInventory().equals(EVENT_OpenGUIClick_D_Pickaxe.shops.get(e.getWhoClicked().getUniqueId()))) return;

		// Clicks on empty slots, or on items without meta or a display name, return here before
		// the click is cancelled.
		if (e.getCurrentItem() == null)  return;
			
		if(e.getCurrentItem().getItemMeta() == null)  return;
		
		if(e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
		
		// Cancelling keeps every named item in place, including the filler panes, so nothing can
		// be taken out of the shop.
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();
		
		if(player.getItemInHand() == null) return;
	
				// Each entry's name is its base string plus the level digit; for example the
				// efficiency base plus "3" buys level 3 at the price in
				// BuyEnchament.efficiency.lvl3.
				buyench(e, player, plugin.pickaxe_ench_efficiency + "1", Enchantment.DIG_SPEED, 1,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl1"));
				buyench(e, player, plugin.pickaxe_ench_efficiency + "2", Enchantment.DIG_SPEED, 2,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl2"));
				buyench(e, player, plugin.pickaxe_ench_efficiency + "3", Enchantment.DIG_SPEED, 3,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl3"));
				buyench(e, player, plugin.pickaxe_ench_efficiency + "4", Enchantment.DIG_SPEED, 4,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl4"));
				buyench(e, player, plugin.pickaxe_ench_efficiency + "5", Enchantment.DIG_SPEED, 5,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl5"));
				buyench(e, player, plugin.pickaxe_ench_efficiency + "6", Enchantment.DIG_SPEED, 6,
						plugin.getConfig().getInt("BuyEnchament.efficiency.lvl6"));
			
				buyench(e, player, plugin.pickaxe_ench_fortune + "1", Enchantment.LOOT_BONUS_BLOCKS, 1,
						plugin.getConfig().getInt("BuyEnchament.fortune.lvl1"));
				buyench(e, player, plugin.pickaxe_ench_fortune + "2", Enchantment.LOOT_BONUS_BLOCKS, 2,
						plugin.getConfig().getInt("BuyEnchament.fortune.lvl2"));
				buyench(e, player, plugin.pickaxe_ench_fortune + "3", Enchantment.LOOT_BONUS_BLOCKS, 3,
						plugin.getConfig().getInt("BuyEnchament.fortune.lvl3"));
		
			// Silk touch and mending have a single level, so their names carry no digit suffix.
			buyench(e, player, plugin.pickaxe_ench_silktauch, Enchantment.SILK_TOUCH, 1,
					plugin.getConfig().getInt("BuyEnchament.silktauch.lvl1"));
		
			buyench(e, player, plugin.pickaxe_ench_mending, Enchantment.MENDING, 1,
					plugin.getConfig().getInt("BuyEnchament.mending.lvl1"));
	}

	public void buyench(InventoryClickEvent e, Player player, String name, Enchantment enchantment, int lvl, int price) {
		// The entry's name goes through the same colour translation before a case-insensitive
		// match; a name that does not match makes this call do nothing.
		if (!e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.Chat(name)))
			return;

		// An equal balance is enough: with 3 points and a price of 3 the purchase goes ahead.
		if (plugin.sdata.getDPickaxeUpgrades(player.getUniqueId()) < price)
			return;


		// Only the exact same level counts as owned, so buying efficiency 2 on an item with
		// efficiency 4 passes and replaces the level.
		if (player.getItemInHand().getItemMeta().getEnchants().containsKey(enchantment)
				&& player.getItemInHand().getItemMeta().getEnchantLevel(enchantment) == lvl) {
			String msg = ziomalu.ench_alreday;
			msg = msg.replace("{enchament}", enchantment.getName());
			msg = msg.replace("{lvl}", Integer.toString(lvl));
			msg = msg.replace("{item}", player.getDisplayName() + " " + player.getItemInHand().getType().name());
			player.sendMessage(Utils.Chat(msg));
			player.closeInventory();
			return;
		}
	
		ItemMeta meta = player.getItemInHand().getItemMeta();
			// The true flag lets addEnchant go past the vanilla maximum level for the enchantment.
			meta.addEnchant(enchantment, lvl, true);
		
		
		// The lore is rebuilt from stored data before the points are removed, so the upgrades line
		// takes the price off the stored balance.
		ArrayList<String> lore = new ArrayList<String>();
		// The other two handlers recognise the pickaxe by comparing its colour-stripped name with
		// the player's display name, so the name has to be set back in this form.
		meta.setDisplayName(Utils.Chat("&4&l" + player.getDisplayName()));
		lore.add(Utils.Chat(plugin.pickaxe_mining_block + plugin.sdata.getDPickaxeBlockBreak(player.getUniqueId())
				+ " &8/ &7" + plugin.sdata.getDPickaxeToNextLvl(player.getUniqueId())));
		lore.add(Utils.Chat("&cLVL&7» &6" + plugin.sdata.getDPickaxeLevel(player.getUniqueId())));
		// Shows the balance after this purchase; for example 5 points and a price of 2 shows 3,
		// which matches the stored value once the next lines run.
		lore.add(Utils.Chat(plugin.pickaxe_upgrades_available + (plugin.sdata.getDPickaxeUpgrades(player.getUniqueId()) - price)));
		meta.setLore(lore);
		// The edited meta only reaches the held item through setItemMeta.
		player.getItemInHand().setItemMeta(meta);
		plugin.sdata.removeDPickaxeUpgrades(player.getUniqueId(), price);
		String msg = plugin.buy_ench;
		msg = msg.replace("{enchant}", enchantment.getName());
		msg = msg.replace("{price}", Integer.toString(price));
		player.sendMessage(Utils.Chat(msg));
		player.closeInventory();
	}
}
