// Stand-in for the booster host plugin's API: time is in minutes.
package de.zaltelor.booster.objects;

import java.util.List;

public class BoosterType {

    private final String key;
    private final boolean global;
    private final boolean enabled;
    private final Integer time;
    private final List<Integer> stages;

    public BoosterType(String key, boolean global, boolean enabled, Integer time, List<Integer> stages) {
        this.key = key;
        this.global = global;
        this.enabled = enabled;
        this.time = time;
        this.stages = stages;
    }

    public String getKey() {
        return key;
    }

    public boolean isGlobal() {
        return global;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Integer getTime() {
        return time;
    }

    public List<Integer> getStages() {
        return stages;
    }
}
