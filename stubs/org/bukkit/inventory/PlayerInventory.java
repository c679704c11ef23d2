package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a player's inventory, of which the item in hand is kept. */
public class PlayerInventory {
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }
}
