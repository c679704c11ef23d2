package org.bukkit;

/** Stand-in for the Bukkit API (not the real one), built with the project only: item and block types. */
public enum Material {
    /**
     * Six types only, unlike Bukkit's full list.
     */
    AIR(0), ANVIL(0), DIAMOND_PICKAXE(1561), DIAMOND_SWORD(1561), ENCHANTED_BOOK(0),
    BLACK_STAINED_GLASS_PANE(0);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
