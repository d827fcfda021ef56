// Stand-in for the booster host plugin's add-on base class.
package de.zaltelor.booster.objects;

import de.zaltelor.booster.enums.BoosterAPIPriority;
import de.zaltelor.booster.main.Main;

public abstract class BoosterAddOn {

    public BoosterAddOn(String name, String version, String description, BoosterAPIPriority priority) {
    }

    public abstract boolean onEnable(Main main);

    public abstract void onDisable();

    public abstract void onReload();
}
