/* Stand-in for the Bukkit API: the one world of the stand-in server and its entities. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.GlowSquid;
import org.bukkit.entity.Squid;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private int lastEntityId;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The live list: players are added when they join and taken off when kicked. */
    public List<Entity> getEntities() {
        return entities;
    }

    public int nextEntityId() {
        return ++lastEntityId;
    }

    /** Adds the entity, then fires an EntitySpawnEvent before handing it back. */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.SQUID ? new Squid(nextEntityId(), location) : new GlowSquid(nextEntityId(), location);
        entities.add(entity);
        Bukkit.getServer().show(entity + " spawned at " + location);
        Bukkit.getPluginManager().callEvent(new EntitySpawnEvent(entity));
        return entity;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().show(count + " " + particle + " particles at " + location);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.getServer().show(item.getType() + " dropped at " + location);
    }
}
