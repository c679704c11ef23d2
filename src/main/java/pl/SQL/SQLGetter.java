/*
 * Keeps one dtools row per player UUID, with four counters for each tool. Single columns are read
 * or changed through three private helpers, which run prepared statements on the plugin's shared
 * connection. Each public accessor fixes its column name in code, so only the UUID and amounts
 * travel as parameters. SQL errors are printed and swallowed: a failed read gives 0 and a failed
 * write does nothing, so callers cannot tell a failure from a zero.
 */
package pl.SQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import pl.ziomalu;

/**
 * Each player's progress in MySQL: the personal pickaxe's blocks, target, level and upgrade points,
 * and the same for the personal sword's mob kills.
 */
public class SQLGetter {
    ziomalu plugin;

    public SQLGetter(ziomalu plugin) {
        this.plugin = plugin;
    }

    /**
     * IF NOT EXISTS leaves an existing table and its rows as they are. Every counter column
     * defaults to 0.
     */
    public void createTable() {
        update("CREATE TABLE IF NOT EXISTS dtools (UUID VARCHAR(36) NOT NULL PRIMARY KEY,"
                + " PICKAXE_BLOCKS INT NOT NULL DEFAULT 0, PICKAXE_TONEXT INT NOT NULL DEFAULT 0,"
                + " PICKAXE_LEVEL INT NOT NULL DEFAULT 0, PICKAXE_UPGRADES INT NOT NULL DEFAULT 0,"
                + " SWORD_KILLS INT NOT NULL DEFAULT 0, SWORD_TONEXT INT NOT NULL DEFAULT 0,"
                + " SWORD_LEVEL INT NOT NULL DEFAULT 0, SWORD_UPGRADES INT NOT NULL DEFAULT 0)");
    }

    /** A row for a player who has none: the pickaxe needs 200 blocks, the sword 50 kills. */
    public void createPlayer(UUID uuid) {
        // INSERT IGNORE skips the insert when the UUID key already exists, so a returning player
        // keeps their progress. The six counters not listed take their default of 0.
        update("INSERT IGNORE INTO dtools (UUID, PICKAXE_TONEXT, SWORD_TONEXT) VALUES (?, ?, ?)", uuid.toString(), 200, 50);
    }

    public int getDPickaxeBlockBreak(UUID uuid) { return get(uuid, "PICKAXE_BLOCKS"); }
    public int getDPickaxeToNextLvl(UUID uuid) { return get(uuid, "PICKAXE_TONEXT"); }
    public int getDPickaxeLevel(UUID uuid) { return get(uuid, "PICKAXE_LEVEL"); }
    public int getDPickaxeUpgrades(UUID uuid) { return get(uuid, "PICKAXE_UPGRADES"); }
    public void addDPickaxeBlockBreak(UUID uuid, int n) { add(uuid, "PICKAXE_BLOCKS", n); }
    public void addDPickaxeToNextLvl(UUID uuid, int n) { add(uuid, "PICKAXE_TONEXT", n); }
    public void addDPickaxeLevel(UUID uuid, int n) { add(uuid, "PICKAXE_LEVEL", n); }
    public void addDPickaxeUpgrades(UUID uuid, int n) { add(uuid, "PICKAXE_UPGRADES", n); }
    /**
     * Sets the block counter back to 0 rather than subtracting, unlike the upgrade removers, which
     * subtract n.
     */
    public void removeDPickaxeBreakBlock(UUID uuid) { reset(uuid, "PICKAXE_BLOCKS"); }
    public void removeDPickaxeUpgrades(UUID uuid, int n) { add(uuid, "PICKAXE_UPGRADES", -n); }

    public int getDSwordMobsKill(UUID uuid) { return get(uuid, "SWORD_KILLS"); }
    public int getDSwordToNextLvl(UUID uuid) { return get(uuid, "SWORD_TONEXT"); }
    public int getDSwordLevel(UUID uuid) { return get(uuid, "SWORD_LEVEL"); }
    public int getDSwordUpgrades(UUID uuid) { return get(uuid, "SWORD_UPGRADES"); }
    public void addDSwordMobKill(UUID uuid, int n) { add(uuid, "SWORD_KILLS", n); }
    public void addDSwordToNextLvl(UUID uuid, int n) { add(uuid, "SWORD_TONEXT", n); }
    public void addDSwordLevel(UUID uuid, int n) { add(uuid, "SWORD_LEVEL", n); }
    public void addDSwordUpgrades(UUID uuid, int n) { add(uuid, "SWORD_UPGRADES", n); }
    public void removeDSwordMobsKill(UUID uuid) { reset(uuid, "SWORD_KILLS"); }
    public void removeDSwordUpgrades(UUID uuid, int n) { add(uuid, "SWORD_UPGRADES", -n); }

    /** The player's value in column, or 0 when the player has no row. */
    private int get(UUID uuid, String column) {
        // The column is joined into the SQL text because placeholders carry only values, not
        // identifiers. When the player has no row, rs.next() is false and the result is 0.
        try (PreparedStatement ps = plugin.SQL.getConnection().prepareStatement("SELECT " + column + " FROM dtools WHERE UUID=?")) {
            ps.setString(1, uuid.toString());
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void add(UUID uuid, String column, int n) {
        // Adds inside the database in one statement, with no separate read. A negative n
        // subtracts: removeDPickaxeUpgrades(uuid, 5) runs PICKAXE_UPGRADES=PICKAXE_UPGRADES+-5. A
        // player with no row is left unchanged.
        update("UPDATE dtools SET " + column + "=" + column + "+? WHERE UUID=?", n, uuid.toString());
    }

    private void reset(UUID uuid, String column) {
        update("UPDATE dtools SET " + column + "=? WHERE UUID=?", 0, uuid.toString());
    }

    private void update(String sql, Object... values) {
        try (PreparedStatement ps = plugin.SQL.getConnection().prepareStatement(sql)) {
            // JDBC parameters are 1-based, hence i + 1. setObject lets strings and ints share one
            // varargs list.
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
