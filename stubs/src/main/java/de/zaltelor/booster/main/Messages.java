// Stand-in for the booster host plugin's messages.
package de.zaltelor.booster.main;

import java.util.Map;
import org.bukkit.entity.Player;

public class Messages {

    private static final Map<String, String> messages = Map.of("Prefix", "§8[§6Booster§8]", "ConsoleName", "Console");

    public static String getMessage(String key, Player player) {
        return messages.get(key);
    }
}
