/*
 * Opens the sword upgrade shop when a sneaking player right-clicks the air holding a diamond sword
 * named after themselves. It builds a 54-slot inventory whose title shows the player's upgrade
 * points. One enchanted book per offer goes into a grid: a column for each enchantment and a row
 * for each level. Every other slot gets a filler item. The inventory is stored in shops under the
 * player's UUID and then opened, and the click listener uses that map to recognise the GUI. Book
 * names and config keys here must match the ones the click listener rebuilds, or purchases will
 * not match.
 */
package pl.obvara.Diamond_Sword;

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

public class EVENT_OpenGUIClick_D_Sword implements Listener
{
  ziomalu plugin;
  public EVENT_OpenGUIClick_D_Sword(ziomalu plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onPlayerUse(PlayerInteractEvent event)
  {
    Action action = event.getAction();Player p = event.getPlayer();
    // Right-clicking a block does not open the shop; only RIGHT_CLICK_AIR while sneaking does.
    if ((action.equals(Action.RIGHT_CLICK_AIR)) && 
    
      (p.getItemInHand().getType() == Material.DIAMOND_SWORD) && 
      (Utils.Chat(p.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(p.getItemInHand().getItemMeta().getDisplayName()))) && (p.isSneaking()))
    {
      // The static field is replaced on every open; the click listener accepts the one kept for
      // this player in shops.
      invs = Bukkit.createInventory(null, 54, Utils.Chat(ziomalu.gui_upgrades_available + this.plugin.sdata.getDSwordUpgrades(p.getUniqueId())));
      
      // Slot index is row * 9 + column: sharpness takes column 0, so level 4 sits at 3 * 9 + 0 =
      // 27; looting uses column 1, fire aspect column 2, and mending the single slot 3.
      invs.setItem(0, ItemData.book(ziomalu.sword_ench_sharpness + "1", Enchantment.DAMAGE_ALL, 1, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl1")));
      invs.setItem(9, ItemData.book(ziomalu.sword_ench_sharpness + "2", Enchantment.DAMAGE_ALL, 2, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl2")));
      invs.setItem(18, ItemData.book(ziomalu.sword_ench_sharpness + "3", Enchantment.DAMAGE_ALL, 3, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl3")));
      invs.setItem(27, ItemData.book(ziomalu.sword_ench_sharpness + "4", Enchantment.DAMAGE_ALL, 4, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl4")));
      invs.setItem(36, ItemData.book(ziomalu.sword_ench_sharpness + "5", Enchantment.DAMAGE_ALL, 5, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl5")));
      invs.setItem(45, ItemData.book(ziomalu.sword_ench_sharpness + "6", Enchantment.DAMAGE_ALL, 6, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl6")));
      
      invs.setItem(1, ItemData.book(ziomalu.sword_ench_looting + "1", Enchantment.LOOT_BONUS_MOBS, 1, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl1")));
      invs.setItem(10, ItemData.book(ziomalu.sword_ench_looting + "2", Enchantment.LOOT_BONUS_MOBS, 2, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl2")));
      invs.setItem(19, ItemData.book(ziomalu.sword_ench_looting + "3", Enchantment.LOOT_BONUS_MOBS, 3, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl3")));
      invs.setItem(28, ItemData.book(ziomalu.sword_ench_looting + "4", Enchantment.LOOT_BONUS_MOBS, 4, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl4")));

      invs.setItem(2, ItemData.book(ziomalu.sword_ench_fireaspect + "1", Enchantment.FIRE_ASPECT, 1, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl1")));
      invs.setItem(11, ItemData.book(ziomalu.sword_ench_fireaspect + "2", Enchantment.FIRE_ASPECT, 2, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl2")));
      invs.setItem(20, ItemData.book(ziomalu.sword_ench_fireaspect + "3", Enchantment.FIRE_ASPECT, 3, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl3")));
      
      invs.setItem(3, ItemData.book(ziomalu.sword_ench_mending, Enchantment.MENDING, 1, this.plugin.getConfig().getInt("BuyEnchament.mending.lvl1")));
      
      // Unused slots are filled so that every slot holds a named item; clicks on named items are
      // cancelled by the click listener, so the filler cannot be taken either.
      for (int i = 0; i < invs.getSize(); i++) {
        if ((invs.getItem(i) == null) || (invs.getItem(i).getType().equals(Material.AIR))) {
          invs.setItem(i, ItemData.empty(" "));
        }
      }
      // Stored before opening; any GUI this player opened earlier is replaced in the map, so
      // clicks in it are no longer handled.
      shops.put(p.getUniqueId(), invs);
      p.openInventory(invs);
    }
  }
  // Last opened upgrade GUI, by any player
  public static Inventory invs;
  // Each player's own open upgrade GUI; the click listener matches against it
  public static Map<UUID, Inventory> shops = new HashMap<>();
}
