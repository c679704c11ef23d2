/*
 * Holds at most one JDBC connection, built from the MySQL section of config.yml. A non-null
 * connection counts as connected; disconnect closes it and clears the field, so the check turns
 * false again.
 */
package pl.SQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

import pl.ziomalu;

/**
 * The MySQL connection, made with config.yml's MySQL settings.
 */
public class MySQL {
    ziomalu plugin;
    private Connection connection;

    public MySQL(ziomalu plugin) {
        this.plugin = plugin;
    }

    public boolean isConnected() {
        return connection != null;
    }

    public void connect() throws SQLException {
        FileConfiguration config = plugin.getConfig();
        // If DriverManager throws, the field keeps its old value, so after a failed first attempt
        // isConnected stays false. SSL is switched off in the URL.
        connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("MySQL.host") + ":"
                + config.getInt("MySQL.port") + "/" + config.getString("MySQL.database") + "?useSSL=false",
                config.getString("MySQL.user"), config.getString("MySQL.password"));
    }

    public void disconnect() {
        if (!isConnected()) return;
        try {
            connection.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cleared even when close throws, so the plugin never treats a failed close as still
        // connected.
        connection = null;
    }

    public Connection getConnection() {
        return connection;
    }
}
