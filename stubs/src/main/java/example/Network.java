// Example, not part of the add-on: plays both hosts for the built jar. The stand-ins of Spigot and the
// booster host are both backends, lobby and game (which has no player of its own); the proxy is between.
// Arguments: booster type key, count, starter (a player name or console), players online on lobby.
package example;

import de.zaltelor.booster.api.BoosterBevorStartEvent;
import de.zaltelor.booster.main.LogManager;
import de.zaltelor.booster.main.Main;
import de.zaltelor.booster.objects.BoosterAddOn;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Network {

    public static void main(String[] args) throws Exception {
        Path jar = Path.of("../target/BoosterAddOnMultiServerStart-1.1.jar");
        Path home = Files.createTempDirectory("network");
        File plugins = home.resolve("plugins").toFile();
        plugins.mkdirs();
        Files.copy(jar, plugins.toPath().resolve("MultiServerStart.jar"));
        Main main = new Main(home.resolve("booster").toFile());
        Path addOnJar = Files.copy(jar, home.resolve("booster/Addons/MultiServerStart.jar"));

        URLClassLoader loader = new URLClassLoader(new URL[]{addOnJar.toUri().toURL()}, Network.class.getClassLoader());
        BoosterAddOn addOn = (BoosterAddOn) loader.loadClass("net.zaltelor.BoosterAddOnMultiServerStart.BoosterMultiServerStart").getDeclaredConstructor().newInstance();
        addOn.onEnable(main);

        BungeeCord proxy = new BungeeCord(plugins);
        for (String name : List.of("lobby", "game")) {
            // Both backends pass their messages to the one Bukkit messenger with a null player, so
            // lobby and game share the same listeners. A real BungeeCord sends them over a
            // player's connection to that server.
            proxy.addServer(name, (channel, data) -> Bukkit.getMessenger().dispatchIncomingMessage(null, channel, data));
        }
        proxy.getPluginManager().detectPlugins(plugins);
        proxy.getPluginManager().loadPlugins();
        proxy.getPluginManager().enablePlugins();

        for (String name : Arrays.copyOfRange(args, 3, args.length)) {
            ProxiedPlayer player = proxy.connect(name, proxy.getServerInfo("lobby"));
            // A message a backend player sends is turned straight into a proxy PluginMessageEvent,
            // with no network in between.
            Bukkit.getOnlinePlayers().add(new Player(name, (channel, data) -> proxy.getPluginManager().callEvent(new PluginMessageEvent(player.getServer(), player, channel, data))));
        }
        Bukkit.getServer().getPluginManager().callEvent(new BoosterBevorStartEvent(args[2].equals("console") ? Bukkit.getConsoleSender() : new Player(args[2], null), args[0], Integer.parseInt(args[1])));

        Main.boosters.forEach(booster -> System.out.println("Running on game: " + booster.type().getKey() + " x" + booster.step() + " by " + booster.starter() + ", " + booster.seconds() + " s left"));
        System.out.println("Log: " + LogManager.entries);
        addOn.onDisable();
        proxy.stop();
    }
}
