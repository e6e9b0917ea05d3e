/* Stand-in for the Bukkit API: a player online; an op has every permission, another player none. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final boolean op;

    public Player(int id, Location location, String name, boolean op) {
        super(id, location);
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().show("to " + name + ": " + message);
    }

    /** Takes the player off the server. */
    public void kickPlayer(String message) {
        Bukkit.getServer().show(name + " is kicked: " + message);
        getWorld().getEntities().remove(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
