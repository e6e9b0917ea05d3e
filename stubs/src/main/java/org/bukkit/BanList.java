/* Stand-in for the Bukkit API: the server's name ban list, kept for the whole run. */
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type {
        NAME
    }

    private record Ban(String reason, Date expires) {
    }

    private final Map<String, Ban> bans = new HashMap<>();

    public void addBan(String name, String reason, Date expires, String source) {
        bans.put(name, new Ban(reason, expires));
        Bukkit.getServer().show(name + " is banned: " + reason);
    }

    public void pardon(String name) {
        bans.remove(name);
        Bukkit.getServer().show(name + " is pardoned");
    }

    /** The ban reason, or null when the name is not banned or its ban has expired. */
    public String getReason(String name) {
        Ban ban = bans.get(name);
        return ban != null && (ban.expires() == null || ban.expires().after(new Date())) ? ban.reason() : null;
    }
}
