/* Stand-in for the Bukkit API: a squid. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Squid extends LivingEntity {
    public Squid(int id, Location location) {
        super(id, location);
    }
}
