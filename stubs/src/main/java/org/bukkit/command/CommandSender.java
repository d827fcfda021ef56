// Stand-in for the Spigot API.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);
}
