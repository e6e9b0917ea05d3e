/* Stand-in for the Bukkit API: the server's name ban list, kept for the whole run. */
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type {
        NAME
    }

    private final Map<String, String> reasons = new HashMap<>();
    private final Map<String, Date> expiries = new HashMap<>();

    public void addBan(String name, String reason, Date expires, String source) {
        reasons.put(name, reason);
        expiries.put(name, expires);
        Bukkit.getServer().show(name + " is banned: " + reason);
    }

    public void pardon(String name) {
        reasons.remove(name);
        Bukkit.getServer().show(name + " is pardoned");
    }

    /** The ban reason, or null when the name is not banned or its ban has expired. */
    public String getReason(String name) {
        Date expires = expiries.get(name);
        return expires == null || expires.after(new Date()) ? reasons.get(name) : null;
    }
}
