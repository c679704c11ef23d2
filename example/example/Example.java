package example;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import standin.StandInServer;

/**
 * Runs the plug-in on the stand-in server: a player joins, personalises a diamond pickaxe at an
 * anvil, breaks a few blocks, opens the pickaxe shop and types /repairtool; prints what they see.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        File dataFolder = Files.createTempDirectory("plugin-data").toFile();
        StandInServer server = new StandInServer(dataFolder);
        Player player = server.join("Ziomal");
        player.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        // The anvil personalises only while the player sneaks; without it the name and lore
        // printed below stay null.
        player.setSneaking(true);
        server.rightClickBlock(player, Material.ANVIL);
        show(player, "after the anvil");
        // Three blocks are far short of the 200 that level 1 needs, so only the count changes.
        for (int i = 0; i < 3; i++) server.breakBlock(player);
        show(player, "after 3 blocks");
        server.rightClickAir(player);
        System.out.println("open menu: " + player.getOpenInventory().getTitle());
        // The repair menu replaces the pickaxe shop opened just before.
        server.command(player, "/repairtool");
        System.out.println("open menu: " + player.getOpenInventory().getTitle());
        System.out.println("messages: " + player.getMessages());
        server.stop();
    }

    private static void show(Player player, String when) {
        System.out.println(when + ": item " + player.getItemInHand().getItemMeta().getDisplayName()
                + ", lore " + player.getItemInHand().getItemMeta().getLore());
    }
}
