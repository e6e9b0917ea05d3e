/* Stand-in for the Bukkit API: anything in the world, shown as its kind and id. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final int id;
    private final Location location;
    private String customName;

    public Entity(int id, Location location) {
        this.id = id;
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
        Bukkit.getServer().show(this + " is named " + name);
    }

    /**
     * Empty in this stub; in Bukkit it sets whether the custom name is shown.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public void setGlowing(boolean glowing) {
        Bukkit.getServer().show(this + (glowing ? " glows" : " stops glowing"));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id;
    }
}
