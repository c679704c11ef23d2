package pl.ChatUtils;

import org.bukkit.ChatColor;

public class Utils {

    /** The text with its & colour codes turned into the server's colours. */
    public static String Chat(String s) {
        // Only & followed by a colour or format code is turned; any other & stays as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
