/* Stand-in for the Bukkit API: a handful of item materials. */
package org.bukkit;

public enum Material {
    INK_SAC, GLOW_INK_SAC, COD, SALMON, PRISMARINE_SHARD, PRISMARINE_CRYSTALS;

    /** The material of that exact name, or null for an unknown name. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
