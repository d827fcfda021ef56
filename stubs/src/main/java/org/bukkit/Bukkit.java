// Stand-in for the Spigot server API: one server per JVM.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {

    private static final Server server = new Server();
    private static final Messenger messenger = new Messenger();
    private static final List<Player> onlinePlayers = new ArrayList<>();

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Messenger getMessenger() {
        return messenger;
    }

    /**
     * A mutable list here, filled by callers; Bukkit returns an unmodifiable view.
     */
    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }
}
