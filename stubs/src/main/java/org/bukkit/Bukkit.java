/* Stand-in for the Bukkit API: the static entry to the one running stand-in server. */
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {
    private static StandInServer server;

    public static StandInServer getServer() {
        return server;
    }

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static List<World> getWorlds() {
        return List.of(server.getWorld());
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BanList getBanList(BanList.Type type) {
        return server.getBanList();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** Reaches the console, then every player online. */
    public static void broadcastMessage(String message) {
        server.show("broadcast: " + message);
        server.getPlayers().forEach(player -> player.sendMessage(message));
    }
}
