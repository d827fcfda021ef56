/*
 * Tests the built add-on jar as a proxy plugin: a booster:multiserverstart message from a backend
 * is expected to be cancelled and forwarded as booster:activate to the other backends, minus its
 * leading carrier field. The constructor registers lobby, game and build, whose sendData appends
 * name, channel and bytes to received. It then connects Steve to lobby and runs detect, load and
 * enable with System.out captured to read the version line. cancelled sends a six-field start
 * payload through the plugin manager and returns whether the event ended up cancelled.
 */
package net.zaltelor.BoosterAddOnMultiServerStart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import org.junit.jupiter.api.Test;

/** Runs after package, with the project's classes off the class path: the proxy loads them from the jar. */
class ProxyPluginIT {

    final List<String> received = new ArrayList<>();
    final ByteArrayOutputStream console = new ByteArrayOutputStream();
    final BungeeCord proxy;
    final ProxiedPlayer steve;

    ProxyPluginIT() throws IOException {
        File plugins = Files.createTempDirectory("plugins").toFile();
        Files.copy(Path.of("target/BoosterAddOnMultiServerStart-1.1.jar"), plugins.toPath().resolve("MultiServerStart.jar"));
        proxy = new BungeeCord(plugins);
        for (String name : List.of("lobby", "game", "build")) {
            proxy.addServer(name, (channel, data) -> received.add(name + " " + channel + " " + Arrays.toString(data)));
        }
        steve = proxy.connect("Steve", proxy.getServerInfo("lobby"));
        PrintStream out = System.out;
        System.setOut(new PrintStream(console, true));
        proxy.getPluginManager().detectPlugins(plugins);
        proxy.getPluginManager().loadPlugins();
        proxy.getPluginManager().enablePlugins();
        System.setOut(out);
    }

    boolean cancelled(Connection sender, String tag, String carrier) throws IOException {
        byte[] data = PluginMessages.write(carrier, "XP", "1", "Steve", "5", "uuid");
        // sender is where the message came from: steve.getServer() stands for lobby's backend,
        // whose every method here answers lobby's info, and steve for the player's client.
        return proxy.getPluginManager().callEvent(new PluginMessageEvent(sender, steve, tag, data)).isCancelled();
    }

    @Test
    void proxyLoadsPluginAndRelaysToEveryServerButTheCarriers() throws IOException {
        assertTrue(console.toString().contains("§2Version: §61.1"));
        assertEquals(Set.of("booster:multiserverstart", "booster:activate"), proxy.getChannels());

        // From lobby with Steve as carrier, the message reaches game and build in registration
        // order but not lobby, and the carrier field is gone from the bytes.
        assertTrue(cancelled(steve.getServer(), "booster:multiserverstart", "Steve"));
        String relayed = " booster:activate " + Arrays.toString(PluginMessages.write("XP", "1", "Steve", "5", "uuid"));
        assertEquals(List.of("game" + relayed, "build" + relayed), received);

        received.clear();
        // Alex is not connected, and the next start comes from Steve's client rather than a
        // server; both are cancelled with nothing forwarded.
        assertTrue(cancelled(steve.getServer(), "booster:multiserverstart", "Alex"));
        assertTrue(cancelled(steve, "booster:multiserverstart", "Steve"));
        assertEquals(List.of(), received);
        // booster:activate is cancelled when it comes from the client but left alone when it comes
        // from a server.
        assertTrue(cancelled(steve, "booster:activate", "Steve"));
        assertFalse(cancelled(steve.getServer(), "booster:activate", "Steve"));
    }
}
