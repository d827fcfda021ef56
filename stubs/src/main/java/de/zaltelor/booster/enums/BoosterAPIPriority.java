// Stand-in for the booster host plugin's API.
package de.zaltelor.booster.enums;

public enum BoosterAPIPriority {
    NORMAL
}
