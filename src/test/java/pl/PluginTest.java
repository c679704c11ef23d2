/*
 * Drives the plugin end to end. One test server runs for the whole class on a temporary data
 * folder. Each test joins players and simulates anvil clicks, block breaks, kills, menu clicks and
 * commands, then checks item meta, chat and the counters read back through plugin.sdata. A log
 * handler installed before the server starts records every log line, and an after-each check fails
 * a test when any record carries a throwable. Tests share one plugin and one database, and grant
 * points straight through the SQLGetter adders.
 */
package pl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.obvara.EVENT_MineBlock;
import pl.obvara.EVENT_OpenGUIClickAnvil;
import pl.obvara.Sword.EVENT_OpenGUIClickSworld;
import standin.StandInServer;

/** The jobs, through the plug-in as the stand-in server enables it, on MariaDB. */
class PluginTest {
    /**
     * Shared by every test; only withoutDatabaseNothingIsCounted starts a second server.
     */
    static StandInServer server;
    static ziomalu plugin;
    static final Logger logger = Bukkit.getLogger();
    static final List<LogRecord> log = new ArrayList<>();

    @BeforeAll
    static void enable(@TempDir File dataFolder) throws Exception {
        // Installed before the server is built, so records logged while enabling are caught too.
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { log.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        server = new StandInServer(dataFolder);
        plugin = (ziomalu) server.getPlugin();
        // Stops the whole class early when no database is reachable, since most assertions read
        // counters from it.
        assertTrue(plugin.SQL.isConnected(), "MariaDB from .ci/db.sh");
    }

    /** The server only logs what a handler throws, so each test checks the log for it. */
    @AfterEach
    void noHandlerThrew() {
        // Comparing the throwable list with an empty list makes a failure print each throwable.
        assertEquals(List.of(), log.stream().filter(r -> r.getThrown() != null).map(LogRecord::getThrown).toList());
        // Cleared so that one test's records cannot fail the next test.
        log.clear();
    }

    /** A player who joined and sneak-right-clicked an anvil holding a new item of this type. */
    static Player personal(Material type) {
        Player p = server.join("Gracz");
        p.setItemInHand(new ItemStack(type));
        p.setSneaking(true);
        // Must come after setItemInHand and setSneaking; the anvil test shows that a player who is
        // not sneaking gets no name.
        server.rightClickBlock(p, Material.ANVIL);
        return p;
    }

    static String last(Player p) {
        // Colour codes are stripped so assertions compare plain text. Returns null when the player
        // has had no message.
        return p.getMessages().isEmpty() ? null : ChatColor.stripColor(p.getMessages().get(p.getMessages().size() - 1));
    }

    @Test
    void anvilPersonalisesOnePickaxeAndOneSword() {
        Player p = personal(Material.DIAMOND_PICKAXE);
        ItemMeta meta = p.getItemInHand().getItemMeta();
        assertEquals("Gracz", ChatColor.stripColor(meta.getDisplayName()));
        // Personalising adds three lore lines and unbreaking (Enchantment.DURABILITY) at level 10
        // to the pickaxe.
        assertEquals(3, meta.getLore().size());
        assertEquals(10, meta.getEnchantLevel(Enchantment.DURABILITY));
        // The one-time pickaxe flag, which onJoin set to 1, is now used up.
        assertEquals(0, plugin.data.getConfig().getInt(p.getUniqueId() + ".tocrafted"));

        // The player is still sneaking, and the sword has its own flag, so a sword can still be
        // named.
        p.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        server.rightClickBlock(p, Material.ANVIL);
        assertEquals("Gracz", ChatColor.stripColor(p.getItemInHand().getItemMeta().getDisplayName()));

        p.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        server.rightClickBlock(p, Material.ANVIL);
        // With the pickaxe flag at 0, a second pickaxe stays plain.
        assertNull(p.getItemInHand().getItemMeta().getDisplayName(), "only one pickaxe");

        // q never sneaks, so the anvil leaves q's pickaxe unnamed even though q's flag is unused.
        Player q = server.join("Inny");
        q.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        server.rightClickBlock(q, Material.ANVIL);
        assertNull(q.getItemInHand().getItemMeta().getDisplayName(), "not sneaking");
    }

    @Test
    void pickaxeLevelsUpAfter200Blocks() {
        Player p = personal(Material.DIAMOND_PICKAXE);
        UUID id = p.getUniqueId();
        // Trace: the row starts with 200 to the next level. After the 200th break, level and
        // points go from 0 to 1, the block count returns to 0 and the target becomes 300.
        for (int i = 0; i < 200; i++) server.breakBlock(p);
        assertEquals(1, plugin.sdata.getDPickaxeLevel(id));
        assertEquals(1, plugin.sdata.getDPickaxeUpgrades(id));
        assertEquals(0, plugin.sdata.getDPickaxeBlockBreak(id));
        assertEquals(300, plugin.sdata.getDPickaxeToNextLvl(id));
        assertEquals("Gratulacje wbiles poziom: 1", last(p));
    }

    @Test
    void unnamedDiamondToolsAreNotPersonal() {
        Player p = server.join("Bezimienny");
        p.setSneaking(true);
        p.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        server.breakBlock(p);
        server.rightClickAir(p);
        // The three old handlers are not registered, so they are called directly with hand-built
        // events to show that they too ignore an unnamed tool.
        new EVENT_MineBlock(plugin).onBlockBreak(new BlockBreakEvent(p));
        new EVENT_OpenGUIClickAnvil(plugin).onPlayerUse(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
        p.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        new EVENT_OpenGUIClickSworld(plugin).onPlayerUse(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
        // No menu was opened and no block was counted.
        assertNull(p.getOpenInventory());
        assertEquals(0, plugin.sdata.getDPickaxeBlockBreak(p.getUniqueId()));
    }

    @Test
    void swordLevelsUpAfter50Kills() {
        Player p = personal(Material.DIAMOND_SWORD);
        for (int i = 0; i < 50; i++) server.killMob(p);
        assertEquals(1, plugin.sdata.getDSwordLevel(p.getUniqueId()));
        assertEquals(1, plugin.sdata.getDSwordUpgrades(p.getUniqueId()));
        // The sword's target moves from 50 to 100 on the first level, where the pickaxe's moved
        // from 200 to 300.
        assertEquals(100, plugin.sdata.getDSwordToNextLvl(p.getUniqueId()));
    }

    @Test
    void pickaxeShopSellsEachEnchantmentOnce() {
        Player p = personal(Material.DIAMOND_PICKAXE);
        UUID id = p.getUniqueId();
        // Points are granted straight through SQLGetter instead of by mining.
        plugin.sdata.addDPickaxeUpgrades(id, 5);
        server.rightClickAir(p);
        Inventory shop = p.getOpenInventory();
        assertEquals(54, shop.getSize());
        assertEquals("Dostepne Atrybuty: 5", shop.getTitle());
        // Each inner array lists one enchantment's slots by level. Efficiency runs down column 0,
        // one row per level, so level 6 sits at slot 45 = 5 * 9. Fortune runs down column 1 to
        // level 3, silk touch is at slot 2 and mending at slot 3.
        int[][] books = {{0, 9, 18, 27, 36, 45}, {1, 10, 19}, {2}, {3}};
        Enchantment[] enchantments = {Enchantment.DIG_SPEED, Enchantment.LOOT_BONUS_BLOCKS, Enchantment.SILK_TOUCH, Enchantment.MENDING};
        List<Integer> bookSlots = new ArrayList<>();
        for (int e = 0; e < books.length; e++) {
            for (int lvl = 1; lvl <= books[e].length; lvl++) {
                assertEquals(lvl, shop.getItem(books[e][lvl - 1]).getItemMeta().getEnchantLevel(enchantments[e]));
                bookSlots.add(books[e][lvl - 1]);
            }
        }
        // Every slot outside those eleven holds the filler pane.
        for (int i = 0; i < 54; i++) {
            if (!bookSlots.contains(i)) assertEquals(Material.BLACK_STAINED_GLASS_PANE, shop.getItem(i).getType());
        }

        // A second player opens their own shop before p clicks, so p's clicks must still be
        // matched to p's shop.
        server.rightClickAir(personal(Material.DIAMOND_PICKAXE));
        // Slot 4 is filler: the click is cancelled and costs nothing.
        assertTrue(server.click(p, 4).isCancelled(), "filler, while another player has the shop open");
        assertEquals(5, plugin.sdata.getDPickaxeUpgrades(id));

        // Slot 9 is efficiency level 2: the pickaxe gets level 2, and 5 - 2 = 3 points remain.
        server.click(p, 9);
        assertEquals(2, p.getItemInHand().getItemMeta().getEnchantLevel(Enchantment.DIG_SPEED));
        assertEquals(3, plugin.sdata.getDPickaxeUpgrades(id));
        assertEquals("Kupiles DIG_SPEED za 2 ulepszen!", last(p));

        // The shop is reopened before each attempt. Buying a level the item already has is refused
        // and charges nothing.
        server.rightClickAir(p);
        server.click(p, 9);
        assertEquals("Gracz DIAMOND_PICKAXE ma juz DIG_SPEED 2!", last(p));
        assertEquals(3, plugin.sdata.getDPickaxeUpgrades(id));

        server.rightClickAir(p);
        // Slot 45 is efficiency 6, which 3 points cannot buy, so the pickaxe keeps level 2.
        server.click(p, 45);
        assertEquals(2, p.getItemInHand().getItemMeta().getEnchantLevel(Enchantment.DIG_SPEED), "too few points");
        assertEquals(3, plugin.sdata.getDPickaxeUpgrades(id));
    }

    @Test
    void swordShopSellsFireAspect() {
        Player p = personal(Material.DIAMOND_SWORD);
        plugin.sdata.addDSwordUpgrades(p.getUniqueId(), 3);
        server.rightClickAir(p);
        Inventory shop = p.getOpenInventory();
        // The sword shop's layout: sharpness 6 at 45 in column 0, looting 4 at 28 in column 1,
        // fire aspect 3 at 20 in column 2, and mending at slot 3.
        assertEquals(6, shop.getItem(45).getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
        assertEquals(4, shop.getItem(28).getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS));
        assertEquals(3, shop.getItem(20).getItemMeta().getEnchantLevel(Enchantment.FIRE_ASPECT));
        assertEquals(1, shop.getItem(3).getItemMeta().getEnchantLevel(Enchantment.MENDING));
        server.rightClickAir(personal(Material.DIAMOND_SWORD));
        // Slot 2 is fire aspect level 1. It costs 2, leaving 3 - 2 = 1.
        server.click(p, 2);
        assertEquals(1, p.getItemInHand().getItemMeta().getEnchantLevel(Enchantment.FIRE_ASPECT));
        assertEquals(1, plugin.sdata.getDSwordUpgrades(p.getUniqueId()));
    }

    @Test
    void repairCostsFivePointsOfTheDamagedTool() {
        Player p = personal(Material.DIAMOND_PICKAXE);
        // Durability here counts damage, so 300 means a worn tool and 0 a repaired one.
        p.getItemInHand().setDurability((short) 300);
        plugin.sdata.addDPickaxeUpgrades(p.getUniqueId(), 4);
        server.command(p, "/repairtool");
        // Slot 11 is the pickaxe; 4 points are one short of the 5 that a repair costs.
        server.click(p, 11);
        assertEquals("Masz za malo ulepszen!", last(p));
        assertEquals(300, p.getItemInHand().getDurability());

        plugin.sdata.addDPickaxeUpgrades(p.getUniqueId(), 1);
        server.command(p, "/repairtool");
        // Another player runs /repairtool in between. Because COMMAND_RepairTool.menus is keyed by
        // UUID, p's menu is still accepted.
        server.command(server.join("Inny"), "/repairtool");
        server.click(p, 11);
        assertEquals("Przedmiot zostal naprawiony!", last(p));
        assertEquals(0, p.getItemInHand().getDurability());
        assertEquals(0, plugin.sdata.getDPickaxeUpgrades(p.getUniqueId()));

        plugin.sdata.addDPickaxeUpgrades(p.getUniqueId(), 5);
        server.command(p, "/repairtool");
        server.click(p, 11);
        // An undamaged tool is not repaired, so all 5 points stay.
        assertEquals(5, plugin.sdata.getDPickaxeUpgrades(p.getUniqueId()), "nothing to repair");

        Player s = personal(Material.DIAMOND_SWORD);
        plugin.sdata.addDSwordUpgrades(s.getUniqueId(), 5);
        server.command(s, "/repairtool");
        // Slot 15 is the sword. Clicked undamaged it costs nothing; after damage, the same open
        // menu repairs it for all 5 points.
        server.click(s, 15);
        assertEquals(5, plugin.sdata.getDSwordUpgrades(s.getUniqueId()), "nothing to repair");
        s.getItemInHand().setDurability((short) 300);
        server.click(s, 15);
        assertEquals(0, s.getItemInHand().getDurability());
        assertEquals(0, plugin.sdata.getDSwordUpgrades(s.getUniqueId()));
    }

    @Test
    void withoutDatabaseNothingIsCounted(@TempDir Path dataFolder) throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the operating system. Closing the socket leaves
        // nothing listening there, so the connection attempt fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String config = new String(PluginTest.class.getResourceAsStream("/config.yml").readAllBytes());
        // Relies on the bundled config.yml containing the exact text "port: 3306". The file is
        // written before the server starts, so the plugin reads the changed port.
        Files.writeString(dataFolder.resolve("config.yml"), config.replace("port: 3306", "port: " + closedPort));
        StandInServer offline = new StandInServer(dataFolder.toFile());
        Player p = offline.join("Gracz");
        p.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        p.setSneaking(true);
        offline.rightClickBlock(p, Material.ANVIL);
        List<String> lore = p.getItemInHand().getItemMeta().getLore();
        offline.breakBlock(p);
        // The break must be logged as "Database not connected!" rather than thrown, and the lore
        // must stay unchanged.
        assertTrue(log.stream().anyMatch(r -> r.getMessage().equals("Database not connected!")));
        assertEquals(lore, p.getItemInHand().getItemMeta().getLore());
    }
}
