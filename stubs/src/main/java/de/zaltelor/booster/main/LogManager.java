// Stand-in for the booster host plugin's log.
package de.zaltelor.booster.main;

import de.zaltelor.booster.objects.LogEintrag;
import java.util.ArrayList;
import java.util.List;

public class LogManager {

    public static final List<LogEintrag> entries = new ArrayList<>();

    public static void add(LogEintrag entry) {
        entries.add(entry);
    }
}
