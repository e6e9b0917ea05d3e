/* Stand-in for the Bukkit API: a glow squid, which is also a squid. */
package org.bukkit.entity;

import org.bukkit.Location;

public class GlowSquid extends Squid {
    public GlowSquid(int id, Location location) {
        super(id, location);
    }
}
