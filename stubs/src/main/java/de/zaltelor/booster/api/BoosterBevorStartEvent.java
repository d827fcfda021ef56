// Stand-in for the booster host plugin's API: fired before a booster starts.
package de.zaltelor.booster.api;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

/**
 * Unlike a real Bukkit event, which must return a HandlerList from getHandlers, this stub declares
 * no handler list.
 */
public class BoosterBevorStartEvent extends Event {

    private final CommandSender executer;
    private final String type;
    private final int count;

    public BoosterBevorStartEvent(CommandSender executer, String type, int count) {
        this.executer = executer;
        this.type = type;
        this.count = count;
    }

    public CommandSender getExecuter() {
        return executer;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
