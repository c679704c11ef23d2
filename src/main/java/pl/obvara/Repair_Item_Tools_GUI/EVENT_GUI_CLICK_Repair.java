/*
 * Repairs a damaged diamond pickaxe or sword held by a player when they click a repair button in
 * the menu that COMMAND_RepairTool keeps per player UUID, paying with that tool's upgrade points
 * from plugin.sdata. The click handler filters the event and cancels it, then calls repair once
 * per button label. Each repair call acts only when the clicked item's colour-stripped name
 * matches its label. It then checks the tool type and that the item is damaged, deducts the price,
 * rebuilds the item's name and lore, resets durability and closes the menu.
 */
package pl.obvara.Repair_Item_Tools_GUI;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.Commands.COMMAND_RepairTool;
import pl.ziomalu;

public class EVENT_GUI_CLICK_Repair implements Listener{

	/**
	 * Plugin instance giving access to the stored tool data in sdata and to the configured message
	 * strings.
	 */
	ziomalu plugin;

	public EVENT_GUI_CLICK_Repair(ziomalu instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void ClickGuiEvent(InventoryClickEvent e) {
		// Only clicks in the repair menu that COMMAND_RepairTool built for this player are handled,
		// matched by inventory equality; every other inventory is left alone.
		if (!(e.getInventory().equals(COMMAND_RepairTool.menus.get(e.getWhoClicked().getUniqueId())))) return;
		if (e.getCurrentItem() == null) return;
		if (e.getCurrentItem().getItemMeta() == null) return;
		if (e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
		// Cancelling stops the button from being taken out of the menu, whichever button was
		// clicked.
		e.setCancelled(true);
		Player player = (Player) e.getWhoClicked();
		if(player.getItemInHand() == null) return;
		
		// Both calls run on every click; the name check inside repair lets at most one of them
		// match.
		repair(e, player, "Click to repair pickaxe", 5, "DPickaxe");
		repair(e, player, "Click to repair sword", 5, "DSword");	
		
	}
	/**
	 * Compares names without colour codes and ignoring case, so a recoloured button label still
	 * matches.
	 */
	public void repair(InventoryClickEvent e, Player player, String name, int price, String itemclass) {
		
		if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(name))) {
			if (plugin.sdata.getDPickaxeUpgrades(player.getUniqueId()) >= price) {
				if (itemclass.equalsIgnoreCase("DPickaxe")) {
					ItemStack item = player.getItemInHand();
					if (player.getItemInHand().getType().equals(Material.DIAMOND_PICKAXE)) {
						// Durability counts damage, so only a damaged item is repaired.
						if (item.getDurability() > 0) {
							// Deducting before the lore is built means the lore shows the new
							// balance, for example 7 points minus a price of 5 shows 2.
							plugin.sdata.removeDPickaxeUpgrades(player.getUniqueId(), price);
							ItemMeta meta = item.getItemMeta();
							// The lore is rebuilt from stored stats rather than edited, so any
							// earlier lore lines are replaced.
							ArrayList<String> lore = new ArrayList<>();
							meta.setDisplayName(Utils.Chat("&4&l"+player.getDisplayName()));
							lore.add(Utils.Chat(plugin.pickaxe_mining_block+plugin.sdata.getDPickaxeBlockBreak(player.getUniqueId()) + " &8/ &7"+ plugin.sdata.getDPickaxeToNextLvl(player.getUniqueId())));
							lore.add(Utils.Chat("&cLVL&7\u00bb &6"+plugin.sdata.getDPickaxeLevel(player.getUniqueId())));
							lore.add(Utils.Chat(plugin.pickaxe_upgrades_available+plugin.sdata.getDPickaxeUpgrades(player.getUniqueId())));
							meta.setLore(lore);
							item.setItemMeta(meta);
							player.sendMessage(Utils.Chat(plugin.repair_success));
							// Durability is reset after setItemMeta.
							player.getInventory().getItemInHand().setDurability((short)0);
							player.closeInventory();
						}
					}
				}
			} else if (itemclass.equalsIgnoreCase("DPickaxe")) player.sendMessage(Utils.Chat(plugin.not_enough));
			// The sword branch checks the sword's own upgrade balance and requires a diamond sword
			// in hand.
			if (plugin.sdata.getDSwordUpgrades(player.getUniqueId()) >= price && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) {
				if (itemclass.equalsIgnoreCase("DSword")) {
					ItemStack item = player.getItemInHand();
					if (item.getDurability() > 0) {
						plugin.sdata.removeDSwordUpgrades(player.getUniqueId(), price);
						ItemMeta meta = item.getItemMeta();
						ArrayList<String> lore = new ArrayList<>();
						meta.setDisplayName(Utils.Chat("&4&l"+player.getDisplayName()));
						lore.add(Utils.Chat(plugin.killed_mobs+plugin.sdata.getDSwordMobsKill(player.getUniqueId()) + " &8/ &7"+plugin.sdata.getDSwordToNextLvl(player.getUniqueId())));
						lore.add(Utils.Chat("&cLVL&7\u00bb &6"+plugin.sdata.getDSwordLevel(player.getUniqueId())));
						lore.add(Utils.Chat(plugin.upgrades_available+plugin.sdata.getDSwordUpgrades(player.getUniqueId())));
						meta.setLore(lore);
						item.setItemMeta(meta);
						player.getInventory().getItemInHand().setDurability((short)0);
						player.sendMessage(Utils.Chat(plugin.repair_success));
						player.closeInventory();
					}
				}
			} else if (itemclass.equalsIgnoreCase("DSword") && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) {
				player.sendMessage(Utils.Chat(plugin.not_enough));
			}
			
		}
	}

}
