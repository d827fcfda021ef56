// Stand-in for the booster host plugin's API.
package de.zaltelor.booster.objects;

public record LogEintrag(String user, String target, String action, int amount) {
}
