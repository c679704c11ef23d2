/*
 * On each block broken with a diamond pickaxe whose colour-stripped name equals the player's
 * display name, rewrites the pickaxe's name and lore from stored progress and adds one to the
 * stored break count. When the count reaches the stored threshold, the handler changes the stored
 * progress, grants one level and one upgrade point for the enchant shop to spend, and plays a
 * sound and effect.
 */
package pl.obvara.Diamond_Pickaxe;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

public class EVENT_MineBlock_D_Pickaxe implements Listener {
	ziomalu plugin;

	public EVENT_MineBlock_D_Pickaxe(ziomalu plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {

		Player player = e.getPlayer();
		
		if(player == null) return;
		
		
		if(player.getItemInHand() == null) return;
		if(player.getItemInHand().getType() != Material.DIAMOND_PICKAXE) return;

		if (player.getItemInHand().getType() == Material.DIAMOND_PICKAXE
				&& Utils.Chat(player.getDisplayName())
				.equalsIgnoreCase(ChatColor.stripColor(player.getItemInHand().getItemMeta().getDisplayName()))) {

			// The database connection is checked first, because every step below reads or writes
			// stored pickaxe data.
			if (!plugin.SQL.isConnected()) {
				Bukkit.getLogger().info("Database not connected!");
				return;
			}

			UUID uuid = player.getUniqueId();
			ItemMeta meta = player.getItemInHand().getItemMeta();
			ArrayList<String> lore = new ArrayList<String>();

			meta.setDisplayName(Utils.Chat("&4&l" + player.getDisplayName()));
			// The lore is built before the increment, so it shows the count from before this
			// break; a stored 41 displays 41 and then becomes 42.
			lore.add(Utils.Chat(plugin.pickaxe_mining_block + plugin.sdata.getDPickaxeBlockBreak(uuid)
					+ " &8/ &7" + plugin.sdata.getDPickaxeToNextLvl(uuid)));
			lore.add(Utils.Chat("&cLVL&7» &6" + plugin.sdata.getDPickaxeLevel(uuid)));
			lore.add(Utils.Chat(plugin.pickaxe_upgrades_available + plugin.sdata.getDPickaxeUpgrades(uuid)));
			meta.setLore(lore);
			player.getItemInHand().setItemMeta(meta);
			plugin.sdata.addDPickaxeBlockBreak(uuid, 1);

			// The check uses >=, so a count that lands exactly on the threshold levels up.
			if (plugin.sdata.getDPickaxeBlockBreak(uuid) >= plugin.sdata.getDPickaxeToNextLvl(uuid)) {
				// The threshold and counter updates run before the level and point grants, and the
				// message then reads the new level.
				plugin.sdata.removeDPickaxeBreakBlock(uuid);
				plugin.sdata.addDPickaxeToNextLvl(uuid, 100);
				plugin.sdata.addDPickaxeLevel(uuid, 1);
				plugin.sdata.addDPickaxeUpgrades(uuid, 1);
				player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 1);
				player.getWorld().playEffect(player.getLocation(), Effect.SMOKE, 10, 5);
				player.sendMessage(Utils.Chat("&cGratulacje wbiles poziom&8: &6" + plugin.sdata.getDPickaxeLevel(uuid)));
			}
		}
	}
}
