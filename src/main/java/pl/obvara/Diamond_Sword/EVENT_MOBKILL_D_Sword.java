/*
 * Tracks kills made with a player's own diamond sword and levels the sword up. When a mob dies,
 * the killer's held diamond sword counts only if its colour-stripped name equals the killer's
 * display name. Its name and lore are then rewritten from plugin.sdata and one kill is recorded.
 * When kills reach the stored threshold, level and upgrade points each rise by one and the
 * threshold is raised. Those points are what the upgrade GUI spends.
 */
package pl.obvara.Diamond_Sword;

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
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ChatUtils.Utils;
import pl.ziomalu;

public class EVENT_MOBKILL_D_Sword implements Listener
{
  ziomalu plugin;
  public EVENT_MOBKILL_D_Sword(ziomalu plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onEntityDeath(EntityDeathEvent event)
  {
    Player player = event.getEntity().getKiller();
    if (player == null) {
      return;
    }
    if (player.getItemInHand() == null) {
      return;
    }
    if (!player.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) {
      return;
    }
    // The GUI and this listener name the sword "&4&l" plus the display name; stripping colour from
    // the item name removes those codes so it can equal the player's name.
    if ((player.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) && 
      (Utils.Chat(player.getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(player.getItemInHand().getItemMeta().getDisplayName())))) {
      // Stops before touching the item, so nothing changes while the database is down.
      if (!this.plugin.SQL.isConnected()) {
        Bukkit.getLogger().info("Database not connected!");
        return;
      }
      UUID uuid = player.getUniqueId();
      ItemMeta meta = player.getItemInHand().getItemMeta();
      ArrayList<String> lore = new ArrayList<>();
      
      meta.setDisplayName(Utils.Chat("&4&l" + player.getDisplayName()));
      // The lore is built before the kill is added, so it shows the counts from before this kill;
      // after the tenth kill it still reads 9.
      lore.add(Utils.Chat(ziomalu.killed_mobs + this.plugin.sdata.getDSwordMobsKill(uuid) + " &8/ &7" + this.plugin.sdata.getDSwordToNextLvl(uuid)));
      lore.add(Utils.Chat("&cLVL&7\u00bb &6" + this.plugin.sdata.getDSwordLevel(uuid)));
      lore.add(Utils.Chat(ziomalu.upgrades_available + this.plugin.sdata.getDSwordUpgrades(uuid)));
      
      meta.setLore(lore);
      player.getItemInHand().setItemMeta(meta);
      
      this.plugin.sdata.addDSwordMobKill(uuid, 1);
      // With a threshold of 50, the kill that brings the count from 49 to 50 triggers the level
      // up.
      if (this.plugin.sdata.getDSwordMobsKill(uuid) >= this.plugin.sdata.getDSwordToNextLvl(uuid))
      {
        this.plugin.sdata.addDSwordLevel(uuid, 1);
        this.plugin.sdata.addDSwordUpgrades(uuid, 1);
        
        this.plugin.sdata.removeDSwordMobsKill(uuid);
        // The threshold is raised by a call with 50, so each level needs a higher target than the
        // one before.
        this.plugin.sdata.addDSwordToNextLvl(uuid, 50);
        
        player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 1.0F, 1.0F);
        player.getWorld().playEffect(player.getLocation(), Effect.SMOKE, 10, 5);
        
        player.sendMessage(Utils.Chat("&cGratulacje wbiles poziom&8: &6" + this.plugin.sdata.getDSwordLevel(uuid)));
      }
    }
  }
}
