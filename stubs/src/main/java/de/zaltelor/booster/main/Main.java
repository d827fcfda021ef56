// Stand-in for the booster host plugin: its data folder, booster types and running boosters.
package de.zaltelor.booster.main;

import de.zaltelor.booster.objects.Booster;
import de.zaltelor.booster.objects.BoosterType;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class Main implements Plugin {

    public static Main instance;
    public static final BoosterType FLY = new BoosterType("FLY", false, true, 10, List.of());
    public static final HashMap<String, BoosterType> boosterTypes = new HashMap<>();
    public static final List<Booster> boosters = new ArrayList<>();

    private final File dataFolder;

    /**
     * Spigot creates a plugin's main class itself with no arguments, but here the caller chooses
     * the data folder, and the constructor sets the static instance and makes the Addons folder.
     */
    public Main(File dataFolder) {
        instance = this;
        this.dataFolder = dataFolder;
        new File(dataFolder, "Addons").mkdirs();
        for (BoosterType type : List.of(FLY, new BoosterType("XP", true, true, 30, List.of(2, 3)), new BoosterType("DROP", false, true, 20, List.of(2, 3)))) {
            boosterTypes.put(type.getKey(), type);
        }
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public static List<Booster> getBooster(String uuid, BoosterType type) {
        return boosters.stream().filter(booster -> booster.uuid().equals(uuid) && booster.type() == type).toList();
    }
}
