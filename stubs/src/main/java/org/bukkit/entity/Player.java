// Stand-in for a Spigot player: its plugin messages go to its connection.
package org.bukkit.entity;

import java.util.UUID;
import java.util.function.BiConsumer;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {

    private final String name;
    private final BiConsumer<String, byte[]> connection;

    public Player(String name, BiConsumer<String, byte[]> connection) {
        this.name = name;
        this.connection = connection;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Discards the message, unlike Bukkit, which shows it to the player.
     */
    public void sendMessage(String message) {
    }

    public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(plugin, channel)) {
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        connection.accept(channel, message);
    }
}
