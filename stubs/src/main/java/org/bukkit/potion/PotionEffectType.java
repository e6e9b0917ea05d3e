/* Stand-in for the Bukkit API: the potion effects the plugin names. */
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, CONDUIT_POWER, UNLUCK;

    public String getName() {
        return name();
    }

    /** The type of that exact name, or null for an unknown name. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
