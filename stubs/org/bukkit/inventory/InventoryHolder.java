package org.bukkit.inventory;

/** Stand-in for the Bukkit API (not the real one), built with the project only: what owns an inventory. */
public interface InventoryHolder {
}
