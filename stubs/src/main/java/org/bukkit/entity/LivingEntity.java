/* Stand-in for the Bukkit API: an entity that takes potion effects. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    public LivingEntity(int id, Location location) {
        super(id, location);
    }

    public void addPotionEffect(PotionEffect effect) {
        Bukkit.getServer().show(this + " gets " + effect);
    }

    /** Entities in the stand-in never die, so no player is credited with a kill. */
    public Player getKiller() {
        return null;
    }
}
