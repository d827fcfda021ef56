// Stand-in for the BungeeCord proxy, with the real API's PluginManager. Servers (getName, sendData),
// connections (getInfo) and players (getName, getServer) are java.lang.reflect.Proxy stand-ins.
package net.md_5.bungee;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

    private final Logger logger = Logger.getLogger("BungeeCord");
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final Set<String> channels = new HashSet<>();
    private final CommandSender console = stub(CommandSender.class, (proxy, method, args) -> {
        System.out.println(args[0]);
        return null;
    });
    private final File pluginsFolder;

    public BungeeCord(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        ProxyServer.setInstance(this);
    }

    /** Adds a backend server: what the proxy sends to it is handed to backend. */
    public ServerInfo addServer(String name, BiConsumer<String, byte[]> backend) {
        ServerInfo info = stub(ServerInfo.class, (proxy, method, args) -> {
            if (method.getName().equals("sendData")) {
                backend.accept((String) args[0], (byte[]) args[1]);
            }
            return name;
        });
        servers.put(name, info);
        return info;
    }

    public ProxiedPlayer connect(String name, ServerInfo info) {
        Server server = stub(Server.class, (proxy, method, args) -> info);
        ProxiedPlayer player = stub(ProxiedPlayer.class, (proxy, method, args) -> method.getName().equals("getServer") ? server : name);
        players.put(name, player);
        return player;
    }

    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    public String getName() { return "BungeeCord"; }
    public String getVersion() { return null; }
    public String getTranslation(String name, Object... args) { return name; }
    public Logger getLogger() { return logger; }
    public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    /**
     * Always null in this stub, unlike BungeeCord, which returns the connected player with that
     * UUID.
     */
    public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    public Map<String, ServerInfo> getServers() { return servers; }
    public ServerInfo getServerInfo(String name) { return servers.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }
    public ConfigurationAdapter getConfigurationAdapter() { return null; }
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    public ReconnectHandler getReconnectHandler() { return null; }
    public void setReconnectHandler(ReconnectHandler handler) { }
    /**
     * Only calls onDisable on each plugin here; BungeeCord's stop also kicks players and shuts the
     * proxy down.
     */
    public void stop() { pluginManager.getPlugins().forEach(Plugin::onDisable); }
    public void stop(String reason) { stop(); }
    public void registerChannel(String channel) { channels.add(channel); }
    public void unregisterChannel(String channel) { channels.remove(channel); }
    public Collection<String> getChannels() { return channels; }
    public String getGameVersion() { return null; }
    public int getProtocolVersion() { return 0; }
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    public CommandSender getConsole() { return console; }
    public File getPluginsFolder() { return pluginsFolder; }
    /**
     * Null in this stub, where BungeeCord returns its task scheduler.
     */
    public TaskScheduler getScheduler() { return null; }
    public int getOnlineCount() { return players.size(); }
    /**
     * Broadcasts go nowhere in this stub; BungeeCord sends them to every connected player.
     */
    public void broadcast(String message) { }
    public void broadcast(BaseComponent... message) { }
    public void broadcast(BaseComponent message) { }
    public Collection<String> getDisabledCommands() { return null; }
    public ProxyConfig getConfig() { return null; }
    public Collection<ProxiedPlayer> matchPlayer(String name) { return null; }
    public Title createTitle() { return null; }
    public Unsafe unsafe() { return null; }
}
