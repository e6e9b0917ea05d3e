/*
 * Stand-in for a Minecraft server, for starting, trying and testing the plugin where no server can be
 * had. It loads one plugin as a Bukkit server does (plugin.yml read, main class created, data folder
 * plugins/<name>/ given, commands registered, onEnable called), then runs console lines and prints
 * one plain line for each thing the world shows. It has one world, named world.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final File pluginsFolder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BanList banList = new BanList();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            show("to console: " + message);
        }
    };

    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Usage: java -jar server.jar <plugin jar>, with the console lines on standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        server.load(new File(args[0]));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            server.handle(line);
        }
    }

    /** Loads the plugin from its jar or classes folder and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File plugin) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((command, settings) -> commands.put(command, new PluginCommand(settings.get("usage"))));
        JavaPlugin main = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        main.init(name, new File(pluginsFolder, name));
        main.onEnable();
        show("Enabled " + name);
    }

    /** Runs one console line: join, as, spawn, hit, tick, or a command typed by the console. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1], location(words, 2), words.length > 5 && words[5].equals("op"));
                case "as" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                case "spawn" -> world.spawnEntity(location(words, 2), EntityType.valueOf(words[1].toUpperCase()));
                case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player(words[1]), entity(Integer.parseInt(words[2]))));
                case "tick" -> scheduler.tick(Long.parseLong(words[1]));
                default -> dispatch(console, words);
            }
        } catch (RuntimeException e) {
            show("Cannot run '" + line + "': " + e);
        }
    }

    private Location location(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private Player player(String name) {
        return getPlayers().stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player named " + name + " is online"));
    }

    private Entity entity(int id) {
        return world.getEntities().stream().filter(entity -> entity.getEntityId() == id).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private void join(String name, Location location, boolean op) {
        String banReason = banList.getReason(name);
        if (banReason != null) {
            show(name + " cannot join, banned: " + banReason);
            return;
        }
        Player player = new Player(world.nextEntityId(), location, name, op);
        world.getEntities().add(player);
        show(name + " joined at " + location + " as entity " + player.getEntityId());
    }

    /** Runs a typed command; when its executor returns false, the sender also gets its usage. */
    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    public void show(String line) {
        out.println(line);
    }

    /** The players online: the players among the world's entities. */
    public List<Player> getPlayers() {
        return world.getEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BanList getBanList() {
        return banList;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
