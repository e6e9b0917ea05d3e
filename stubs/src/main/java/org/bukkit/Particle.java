/* Stand-in for the Bukkit API: particle kinds. */
package org.bukkit;

public enum Particle {
    SQUID_INK
}
