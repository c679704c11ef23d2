/*
 * Handles clicks in the diamond sword upgrade GUI and sells enchantments for upgrade points. A
 * click counts only when the clicked inventory is the one stored for that player in
 * EVENT_OpenGUIClick_D_Sword.shops and the clicked item has a display name; the click is then
 * cancelled so nothing can be taken out. The clicked name is compared with every offer through
 * buyench. A matching offer the player can afford enchants the held item, rebuilds its name and
 * lore from plugin.sdata, removes the points and closes the GUI. Offer names and config price keys
 * must stay the same as those used to build the GUI books, because matching is by the
 * colour-translated name alone.
 */
package pl.obvara.Diamond_Sword;

import java.util.ArrayList;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

public class EVENT_GUI_CLICK_D_Sword implements Listener
{
  ziomalu plugin;
  
  public EVENT_GUI_CLICK_D_Sword(ziomalu plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void ClickGuiEvent(InventoryClickEvent e)
  {
    // Only the GUI last opened by the clicking player is matched.
    if (!e.getInventory().equals(EVENT_OpenGUIClick_D_Sword.shops.get(e.getWhoClicked().getUniqueId()))) {
      return;
    }
    if (e.getCurrentItem() == null) {
      return;
    }
    if (e.getCurrentItem().getItemMeta() == null) {
      return;
    }
    if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {
      return;
    }
    // Clicks on empty slots, or on items with no meta or no display name, return above, so only
    // named items, filler included, reach this cancel.
    e.setCancelled(true);
    Player player = (Player)e.getWhoClicked();
    if (player.getItemInHand() == null) {
      return;
    }
    // Each offer is tried in turn, with the level appended as a text suffix; clicking the book
    // named sword_ench_sharpness + "3" matches the third call and buys Sharpness 3 at the price
    // under BuyEnchament.sharpness.lvl3.
    buyench(e, player, ziomalu.sword_ench_sharpness + "1", Enchantment.DAMAGE_ALL, 1, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl1"));
    buyench(e, player, ziomalu.sword_ench_sharpness + "2", Enchantment.DAMAGE_ALL, 2, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl2"));
    buyench(e, player, ziomalu.sword_ench_sharpness + "3", Enchantment.DAMAGE_ALL, 3, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl3"));
    buyench(e, player, ziomalu.sword_ench_sharpness + "4", Enchantment.DAMAGE_ALL, 4, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl4"));
    buyench(e, player, ziomalu.sword_ench_sharpness + "5", Enchantment.DAMAGE_ALL, 5, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl5"));
    buyench(e, player, ziomalu.sword_ench_sharpness + "6", Enchantment.DAMAGE_ALL, 6, this.plugin.getConfig().getInt("BuyEnchament.sharpness.lvl6"));
    
    buyench(e, player, ziomalu.sword_ench_fireaspect + "1", Enchantment.FIRE_ASPECT, 1, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl1"));
    buyench(e, player, ziomalu.sword_ench_fireaspect + "2", Enchantment.FIRE_ASPECT, 2, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl2"));
    buyench(e, player, ziomalu.sword_ench_fireaspect + "3", Enchantment.FIRE_ASPECT, 3, this.plugin.getConfig().getInt("BuyEnchament.fireaspect.lvl3"));
    
    buyench(e, player, ziomalu.sword_ench_looting + "1", Enchantment.LOOT_BONUS_MOBS, 1, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl1"));
    buyench(e, player, ziomalu.sword_ench_looting + "2", Enchantment.LOOT_BONUS_MOBS, 2, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl2"));
    buyench(e, player, ziomalu.sword_ench_looting + "3", Enchantment.LOOT_BONUS_MOBS, 3, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl3"));
    buyench(e, player, ziomalu.sword_ench_looting + "4", Enchantment.LOOT_BONUS_MOBS, 4, this.plugin.getConfig().getInt("BuyEnchament.looting.lvl4"));
    
    // Mending has a single level, so its name gets no suffix, which matches how its book is named
    // when the GUI is built.
    buyench(e, player, ziomalu.sword_ench_mending, Enchantment.MENDING, 1, this.plugin.getConfig().getInt("BuyEnchament.mending.lvl1"));
  }
  
  /**
   * Buys the enchantment when the clicked item is named after this offer and the player has at
   * least price upgrade points; otherwise it does nothing.
   */
  public void buyench(InventoryClickEvent e, Player player, String name, Enchantment enchantment, int lvl, int price)
  {
    // Both names pass through Utils.Chat and are compared ignoring case; the check is "at least
    // price", so a player with 3 points can buy a price-3 offer and is left with 0.
    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.Chat(name)) && 
      (this.plugin.sdata.getDSwordUpgrades(player.getUniqueId()) >= price)) {
      // Only the exact same level is refused. A different level of the same enchantment gets past
      // this check and is then written over the current one by addEnchant, lower levels included.
      if ((player.getItemInHand().getItemMeta().getEnchants().containsKey(enchantment)) && 
        (player.getItemInHand().getItemMeta().getEnchantLevel(enchantment) == lvl))
      {
        String msg = ziomalu.ench_alreday;
        msg = msg.replace("{enchament}", enchantment.getName());
        msg = msg.replace("{lvl}", Integer.toString(lvl));
        // {item} becomes the player's display name, a space and the material name, for example
        // "<name> DIAMOND_SWORD".
        msg = msg.replace("{item}", player.getDisplayName() + " " + player.getItemInHand().getType().name());
        player.sendMessage(Utils.Chat(msg));
        player.closeInventory();
        return;
      }
      // The name and lore are rebuilt from the stored data. The upgrade count is read before the
      // price is removed, so the price is taken off the count shown.
      ItemMeta meta = player.getItemInHand().getItemMeta();
      ArrayList<String> lore = new ArrayList<>();
      meta.setDisplayName(Utils.Chat("&4&l" + player.getDisplayName()));
      lore.add(Utils.Chat(ziomalu.killed_mobs + this.plugin.sdata.getDSwordMobsKill(player.getUniqueId()) + " &8/ &7" + this.plugin.sdata.getDSwordToNextLvl(player.getUniqueId())));
      lore.add(Utils.Chat("&cLVL&7\u00bb &6" + this.plugin.sdata.getDSwordLevel(player.getUniqueId())));
      lore.add(Utils.Chat(ziomalu.upgrades_available + (this.plugin.sdata.getDSwordUpgrades(player.getUniqueId()) - price)));
      meta.setLore(lore);
      // The true flag lifts the vanilla level cap, which is what lets Sharpness 6 and Looting 4 be
      // applied.
      meta.addEnchant(enchantment, lvl, true);
      meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
      // getItemMeta hands back a copy, so the edited meta has to be set back on the held item for
      // any change to show.
      player.getItemInHand().setItemMeta(meta);
      // Points are removed only after the item has been updated, so an early return leaves the
      // balance as it was.
      this.plugin.sdata.removeDSwordUpgrades(player.getUniqueId(), price);
      
      String msg = ziomalu.buy_ench;
      msg = msg.replace("{enchant}", enchantment.getName());
      msg = msg.replace("{price}", Integer.toString(price));
      player.sendMessage(Utils.Chat(msg));
      player.closeInventory();
    }
  }
}
