// Stand-in for the booster host plugin's API: startBooster makes it one of the running boosters.
package de.zaltelor.booster.objects;

import de.zaltelor.booster.main.Main;
import org.bukkit.command.CommandSender;

public record Booster(BoosterType type, CommandSender executer, String uuid, boolean first, int step, String starter, int seconds) {

    public void startBooster() {
        Main.boosters.add(this);
    }
}
