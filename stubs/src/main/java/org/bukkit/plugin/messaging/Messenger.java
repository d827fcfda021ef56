// Stand-in for the Spigot messenger: one listener per incoming channel, outgoing channels per plugin.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

    private final Map<String, PluginMessageListener> incoming = new HashMap<>();
    private final Set<List<Object>> outgoing = new HashSet<>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // A second listener on a channel replaces the first here; Bukkit keeps and calls every
        // registration.
        incoming.put(channel, listener);
    }

    public void unregisterIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.remove(channel, listener);
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(List.of(plugin, channel));
    }

    public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.remove(List.of(plugin, channel));
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(List.of(plugin, channel));
    }

    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        if (incoming.containsKey(channel)) {
            incoming.get(channel).onPluginMessageReceived(channel, source, message);
        }
    }
}
