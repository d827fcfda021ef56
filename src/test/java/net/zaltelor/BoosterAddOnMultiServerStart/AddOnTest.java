/*
 * Drives the add-on with BoosterBevorStartEvent for local starts and with booster:activate
 * messages dispatched through the Bukkit messenger. It then checks what Steve's connection
 * collected in sent and what landed in Main.boosters and LogManager.entries. Each test enables the
 * add-on on a freshly deleted config with System.out captured. The after-each step disables it,
 * restores the console and clears the static lists, so no test sees another's state.
 */
package net.zaltelor.BoosterAddOnMultiServerStart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltelor.booster.api.BoosterBevorStartEvent;
import de.zaltelor.booster.main.LogManager;
import de.zaltelor.booster.main.Main;
import de.zaltelor.booster.objects.Booster;
import de.zaltelor.booster.objects.BoosterType;
import de.zaltelor.booster.objects.LogEintrag;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the booster host, with one data folder for this JVM, as Config fixes its paths. */
class AddOnTest {

    static final PrintStream out = System.out;
    /**
     * Main's constructor sets Main.instance, creates target/host/Addons and registers the FLY, XP
     * and DROP types the tests use; being static, this runs once per JVM.
     */
    static final Main main = new Main(new File("target/host"));
    static final File config = new File(main.getDataFolder(), "Addons/MultiServer/MultiServerConfig.yml");

    final BoosterMultiServerStart addOn = new BoosterMultiServerStart();
    final ByteArrayOutputStream console = new ByteArrayOutputStream();
    final List<byte[]> sent = new ArrayList<>();
    /**
     * Steve's connection ignores the channel and appends each payload to sent, so sent shows what
     * the add-on sent through him.
     */
    final Player steve = new Player("Steve", (channel, data) -> sent.add(data));
    final String uuid = steve.getUniqueId().toString();

    @BeforeEach
    void enable() {
        config.delete();
        System.setOut(new PrintStream(console, true));
        addOn.onEnable(main);
        // Steve goes online only after onEnable, as the one player a local start can be sent
        // through.
        Bukkit.getOnlinePlayers().add(steve);
    }

    @AfterEach
    void disable() {
        addOn.onDisable();
        System.setOut(out);
        Bukkit.getOnlinePlayers().clear();
        Main.boosters.clear();
        LogManager.entries.clear();
    }

    void start(CommandSender executer, String type) {
        Bukkit.getServer().getPluginManager().callEvent(new BoosterBevorStartEvent(executer, type, 2));
    }

    /**
     * Payload order is type, step, starter, start millis, uuid: the start message without its
     * leading carrier field, as ProxyPluginIT expects the proxy to forward it; the source player
     * is null.
     */
    static void relay(String type, int step, String uuid, long start) throws IOException {
        Bukkit.getMessenger().dispatchIncomingMessage(null, "booster:activate", PluginMessages.write(type, step + "", "Alex", start + "", uuid));
    }

    @Test
    void startWritesDefaultConfigAndReadsSync() {
        assertTrue(console.toString().contains("§8[§6Booster§8] §2Load BoosterMultiServerStart-AddOn"));
        assertTrue(config.exists());
        assertEquals(Map.of("FLY", true, "XP", true, "DROP", false), Config.getSyncType());
    }

    @Test
    void reloadReadsEditedFile() throws IOException {
        // XP is left out of the edited file and comes back false, so a missing key reads as off.
        Files.writeString(config.toPath(), "Sync:\n  FLY: false\n  DROP: true\n");
        addOn.onReload();
        assertEquals(Map.of("FLY", false, "XP", false, "DROP", true), Config.getSyncType());
    }

    @Test
    void stopDropsChannelsAndListener() throws IOException {
        addOn.onDisable();
        start(steve, "FLY");
        relay("FLY", 1, uuid, System.currentTimeMillis());
        assertEquals(List.of(), sent);
        assertEquals(List.of(), Main.boosters);
    }

    @Test
    void localStartIsSentOverFirstOnlinePlayer() throws IOException {
        long now = System.currentTimeMillis();
        // Of these five starts only FLY by Steve and XP by the console are expected in sent: DROP
        // is off in the default config, NONE is no configured type, and the last FLY finds no
        // player online and prints the error checked below.
        start(steve, "FLY");
        start(Bukkit.getConsoleSender(), "XP");
        start(steve, "DROP");
        start(steve, "NONE");
        Bukkit.getOnlinePlayers().clear();
        start(steve, "FLY");
        List<List<String>> messages = new ArrayList<>();
        for (byte[] data : sent) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            List<String> fields = new ArrayList<>();
            while (in.available() > 0) {
                fields.add(in.readUTF());
            }
            // Field 4 is the start time in millis and must be less than a second after now;
            // removing it leaves carrier, type, count, starter and uuid to compare.
            assertTrue(Long.parseLong(fields.remove(4)) - now < 1000);
            messages.add(fields);
        }
        // The console start is carried by Steve, named Console as Messages maps ConsoleName rather
        // than the sender's own CONSOLE, and sends the text null as uuid.
        assertEquals(List.of(List.of("Steve", "FLY", "2", "Steve", uuid), List.of("Steve", "XP", "2", "Console", "null")), messages);
        assertTrue(console.toString().contains("§4Der Booster konnte nicht auf anderen Servern gestartet werden, da kein Spieler online ist."));
    }

    @Test
    void relayedBoosterStartsUnderTheRules() throws IOException {
        long now = System.currentTimeMillis();
        // Each of these five is expected to be refused: type NONE, DROP not synced, FLY with uuid
        // null, XP started 30 minutes ago so its 30 minutes are used up, and XP at step 3.
        relay("NONE", 1, uuid, now);
        relay("DROP", 1, uuid, now);
        relay("FLY", 1, "null", now);
        relay("XP", 1, uuid, now - 30 * 60_000);
        relay("XP", 3, uuid, now);
        assertEquals(List.of(), Main.boosters);

        // Started one minute ago, XP has 30 * 60 - 60 = 1740 seconds left; the check also accepts
        // 1739 for time passing between relay and assert.
        relay("XP", 1, uuid, now - 60_000);
        Booster booster = Main.boosters.get(0);
        assertEquals(List.of(new LogEintrag("MULTISERVERADDON_" + uuid, "", "ACTIVATE_XP", 1)), LogManager.entries);
        assertEquals(List.of(Main.boosterTypes.get("XP"), uuid, "Alex", 1), List.of(booster.type(), booster.uuid(), booster.starter(), booster.step()));
        assertTrue(booster.seconds() > 29 * 60 - 2 && booster.seconds() <= 29 * 60);

        relay("XP", 1, uuid, now);
        relay("XP", 1, uuid, now);
        relay("XP", 1, "null", now);
        relay("FLY", 1, uuid, now);
        relay("FLY", 1, uuid, now);
        // put returns the previous XP type, kept in xp so the shared static map gets it back two
        // lines on; for this one relay XP is disabled.
        BoosterType xp = Main.boosterTypes.put("XP", new BoosterType("XP", true, false, 30, List.of(2, 3)));
        relay("XP", 1, "other", now);
        Main.boosterTypes.put("XP", xp);
        assertEquals(List.of(true, false, true, true), Main.boosters.stream().map(Booster::first).toList());
    }
}
