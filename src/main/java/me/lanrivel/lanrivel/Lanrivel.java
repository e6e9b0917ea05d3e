/*
 * Marks some naturally spawned squids and glow squids as unlucky, giving them ink particles, a
 * potion effect and a chance of item drops, and it kicks or bans players who hit a squid carrying
 * the configured unlucky name. Settings pass from the config file through saveDefaultConfig and
 * loadConfig into instance fields, which the event handlers and the inner command classes then
 * read. loadConfig must run before any event or command arrives, and a reload rewrites the same
 * fields in place. One shared Random drives the spawn roll, the drop roll, the drop count and the
 * item choice.
 */
package me.lanrivel.lanrivel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.GlowSquid;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Lanrivel extends JavaPlugin implements Listener {
    /**
     * Only saveDefaultConfig uses these constants, registering them as root-level defaults; the
     * handlers read the instance fields loaded from config instead.
     */
    private static final double DEFAULT_UNLUCKY_SQUID_PROBABILITY = 0.0001;
    private static final double DEFAULT_UNLUCKY_GLOW_SQUID_PROBABILITY = 0.0005;
    private static final String DEFAULT_ACTION_ON_KILL = "ban";
    private static final int DEFAULT_TEMP_BAN_DURATION = 3600; // 1 hour (in seconds)
    private static final String DEFAULT_BAN_MESSAGE_SQUID = "You have been banned by a squid!";
    private static final String DEFAULT_BAN_MESSAGE_GLOW_SQUID = "You have been banned by a glow squid!";
    private static final String DEFAULT_KICK_MESSAGE_SQUID = "You have been kicked by a squid!";
    private static final String DEFAULT_KICK_MESSAGE_GLOW_SQUID = "You have been kicked by a glow squid!";
    private static final String DEFAULT_TEMP_BAN_MESSAGE_SQUID = "You have been temporarily banned by a squid!";
    private static final String DEFAULT_TEMP_BAN_MESSAGE_GLOW_SQUID = "You have been temporarily banned by a glow squid!";
    private static final String DEFAULT_BAN_REASON_SQUID = "You killed an UnluckySquid!";
    private static final String DEFAULT_BAN_REASON_GLOW_SQUID = "You killed an UnluckyGlowSquid!";
    private static final PotionEffectType DEFAULT_EFFECT_TYPE_SQUID = PotionEffectType.SLOW;
    private static final int DEFAULT_EFFECT_DURATION_SQUID = 6000; // 5 minutes (in ticks)
    private static final PotionEffectType DEFAULT_EFFECT_TYPE_GLOW_SQUID = PotionEffectType.CONDUIT_POWER;
    private static final int DEFAULT_EFFECT_DURATION_GLOW_SQUID = 6000; // 5 minutes (in ticks)
    private static final String DEFAULT_UNLUCKY_SQUID_NAME = "UnluckySquid";
    private static final String DEFAULT_UNLUCKY_GLOW_SQUID_NAME = "UnluckyGlowSquid";
    private static final double DEFAULT_DROP_RATE = 0.1;
    private static final int DEFAULT_MIN_DROP_AMOUNT = 1;
    private static final int DEFAULT_MAX_DROP_AMOUNT = 5;

    /**
     * Static and shared by every roll in the plugin; all event handlers and commands run on the
     * main server thread, so it is never used concurrently from this code.
     */
    private static final Random random = new Random();

    /**
     * Filled by loadConfig at enable and again on reload; handlers and commands read them without
     * null checks, so loadConfig has to have run first.
     */
    private double unluckySquidProbability;
    private double unluckyGlowSquidProbability;
    /**
     * Matched case-insensitively in handleActionOnKill; any value other than ban, kick or tempban
     * makes a hit do nothing beyond the bad-luck effect.
     */
    private String actionOnKill;
    private int tempBanDuration;
    private String banMessageSquid;
    private String banMessageGlowSquid;
    private String kickMessageSquid;
    private String kickMessageGlowSquid;
    private String tempBanMessageSquid;
    private String tempBanMessageGlowSquid;
    private String banReasonSquid;
    private String banReasonGlowSquid;
    private PotionEffectType effectTypeSquid;
    private int effectDurationSquid;
    private PotionEffectType effectTypeGlowSquid;
    private int effectDurationGlowSquid;
    /**
     * These names are the only marker of an unlucky squid: the spawn commands set them, and the
     * list command and damage handler match them by exact, case-sensitive equality.
     */
    private String unluckySquidName;
    private String unluckyGlowSquidName;
    private double dropRate;
    private int minDropAmount;
    private int maxDropAmount;
    /**
     * Material names, upper-cased before lookup; an empty list turns drops off entirely.
     */
    private List<String> droppedItems;

    /**
     * Non-static inner class, so it reads and rewrites the enclosing plugin's fields.
     */
    public class ReloadCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender.hasPermission("lanrivel.reload")) {
                // reloadConfig rereads the file from disk; loadConfig must follow, or the fields
                // would keep their old values. Returning false in the else branch makes Bukkit
                // also print the command's usage text.
                reloadConfig();
                loadConfig();
                sender.sendMessage("LanriVel configuration reloaded.");
                return true;
            } else {
                sender.sendMessage("You do not have permission to use this command!");
                return false;
            }
        }
    }

    /**
     * Walks every entity in every loaded world, so its cost grows with the entity count on the
     * server.
     */
    public class ListLanriVelCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender.hasPermission("lanrivel.list")) {
                List<String> lanriVel = new ArrayList<>();
                List<String> unluckyGlowSquids = new ArrayList<>();

                for (World world : Bukkit.getWorlds()) {
                    for (Entity entity : world.getEntities()) {
                        // The else-if means an entity is counted once. A glow squid is also a
                        // Squid in the Bukkit API, so one carrying the glow name fails the name
                        // test here and is caught by the second test.
                        if (entity instanceof Squid && unluckySquidName.equals(entity.getCustomName())) {
                            // Location.toString prints the full world, coordinate, pitch and yaw
                            // form, one line per squid.
                            lanriVel.add(entity.getLocation().toString());
                        } else if (entity instanceof GlowSquid && unluckyGlowSquidName.equals(entity.getCustomName())) {
                            unluckyGlowSquids.add(entity.getLocation().toString());
                        }
                    }
                }

                if (!lanriVel.isEmpty()) {
                    sender.sendMessage("Unlucky Squids:");
                    for (String location : lanriVel) {
                        sender.sendMessage(location);
                    }
                }

                if (!unluckyGlowSquids.isEmpty()) {
                    sender.sendMessage("Unlucky Glow Squids:");
                    for (String location : unluckyGlowSquids) {
                        sender.sendMessage(location);
                    }
                }

                // Sent only when both lists are empty, so a single "none found" line replaces the
                // two headed sections.
                if (lanriVel.isEmpty() && unluckyGlowSquids.isEmpty()) {
                    sender.sendMessage("There are no unlucky squids or glow squids in the server.");
                }

                return true;
            } else {
                sender.sendMessage("You do not have permission to use this command!");
                return false;
            }
        }
    }

    @Override
    public void onEnable() {
        // Runs before listeners and executors are registered so that every field is set when the
        // first event or command arrives.
        loadConfig();
    
        // Register events and commands
        Bukkit.getPluginManager().registerEvents(this, this);
        getCommand("spawnunluckysquid").setExecutor(new UnluckySquidCommand());
        getCommand("spawnunluckyglowsquid").setExecutor(new UnluckyGlowSquidCommand());
        getCommand("reloadunluckysquids").setExecutor(new ReloadCommand());
        getCommand("listunluckysquids").setExecutor(new ListLanriVelCommand());
        getCommand("spawnmultiplesquids").setExecutor(new SpawnMultipleLanriVelCommand());
    }
    

    /**
     * Every value is read from its root key, with the same key under a "defaults" section as the
     * fallback. saveDefaultConfig runs first so the file exists and missing keys are filled before
     * reading.
     */
    private void loadConfig() {
        saveDefaultConfig();

        FileConfiguration config = getConfig();

        ConfigurationSection defaults = config.getConfigurationSection("defaults");
        unluckySquidProbability = config.getDouble("unluckySquidProbability", defaults.getDouble("unluckySquidProbability"));
        unluckyGlowSquidProbability = config.getDouble("unluckyGlowSquidProbability", defaults.getDouble("unluckyGlowSquidProbability"));
        actionOnKill = config.getString("actionOnKill", defaults.getString("actionOnKill"));
        tempBanDuration = config.getInt("tempBanDuration", defaults.getInt("tempBanDuration"));
        banMessageSquid = config.getString("banMessageSquid", defaults.getString("banMessageSquid"));
        banMessageGlowSquid = config.getString("banMessageGlowSquid", defaults.getString("banMessageGlowSquid"));
        kickMessageSquid = config.getString("kickMessageSquid", defaults.getString("kickMessageSquid"));
        kickMessageGlowSquid = config.getString("kickMessageGlowSquid", defaults.getString("kickMessageGlowSquid"));
        tempBanMessageSquid = config.getString("tempBanMessageSquid", defaults.getString("tempBanMessageSquid"));
        tempBanMessageGlowSquid = config.getString("tempBanMessageGlowSquid", defaults.getString("tempBanMessageGlowSquid"));
        banReasonSquid = config.getString("banReasonSquid", defaults.getString("banReasonSquid"));
        banReasonGlowSquid = config.getString("banReasonGlowSquid", defaults.getString("banReasonGlowSquid"));
        unluckySquidName = config.getString("unluckySquidName", defaults.getString("unluckySquidName"));
        unluckyGlowSquidName = config.getString("unluckyGlowSquidName", defaults.getString("unluckyGlowSquidName"));
        dropRate = config.getDouble("dropRate", defaults.getDouble("dropRate"));
        minDropAmount = config.getInt("minDropAmount", defaults.getInt("minDropAmount"));
        maxDropAmount = config.getInt("maxDropAmount", defaults.getInt("maxDropAmount"));
        // No fallback here: a missing key yields an empty list, which disables drops.
        droppedItems = config.getStringList("droppedItems");
    
        // Convert effect type names to PotionEffectType objects
        String effectTypeSquidName = config.getString("effectTypeSquid", defaults.getString("effectTypeSquid"));
        // getByName returns null for an unknown name, so a mistyped effect falls back to the
        // hard-coded type rather than failing later in addPotionEffect.
        effectTypeSquid = PotionEffectType.getByName(effectTypeSquidName);
        if (effectTypeSquid == null) {
            getLogger().warning("Invalid effect type for UnluckySquid. Using default effect type: " + defaults.getString("effectTypeSquid"));
            effectTypeSquid = PotionEffectType.SLOW; // Set default effect type
        }
        // Duration is in ticks: 6000 ticks at 20 ticks per second is 5 minutes.
        effectDurationSquid = config.getInt("effectDurationSquid", defaults.getInt("effectDurationSquid"));
    
        String effectTypeGlowSquidName = config.getString("effectTypeGlowSquid", defaults.getString("effectTypeGlowSquid"));
        effectTypeGlowSquid = PotionEffectType.getByName(effectTypeGlowSquidName);
        if (effectTypeGlowSquid == null) {
            getLogger().warning("Invalid effect type for UnluckyGlowSquid. Using default effect type: " + defaults.getString("effectTypeGlowSquid"));
            effectTypeGlowSquid = PotionEffectType.CONDUIT_POWER; // Set default effect type
        }
        // Same tick unit as the squid duration.
        effectDurationGlowSquid = config.getInt("effectDurationGlowSquid", defaults.getInt("effectDurationGlowSquid"));
    }
    

    /**
     * Called on every enable and every reload through loadConfig. super writes the bundled config
     * file only if none exists; the addDefault calls then register root-level defaults, and
     * copyDefaults(true) with saveConfig writes any missing keys back to disk, leaving existing
     * values untouched.
     */
    @Override
    public void saveDefaultConfig(){
        super.saveDefaultConfig();
    
        FileConfiguration config = getConfig();
    
        // Add default values to the configuration if they don't exist
        config.addDefault("unluckySquidProbability", DEFAULT_UNLUCKY_SQUID_PROBABILITY);
        config.addDefault("unluckyGlowSquidProbability", DEFAULT_UNLUCKY_GLOW_SQUID_PROBABILITY);
        config.addDefault("actionOnKill", DEFAULT_ACTION_ON_KILL);
        config.addDefault("tempBanDuration", DEFAULT_TEMP_BAN_DURATION);
        config.addDefault("banMessageSquid", DEFAULT_BAN_MESSAGE_SQUID);
        config.addDefault("banMessageGlowSquid", DEFAULT_BAN_MESSAGE_GLOW_SQUID);
        config.addDefault("kickMessageSquid", DEFAULT_KICK_MESSAGE_SQUID);
        config.addDefault("kickMessageGlowSquid", DEFAULT_KICK_MESSAGE_GLOW_SQUID);
        config.addDefault("tempBanMessageSquid", DEFAULT_TEMP_BAN_MESSAGE_SQUID);
        config.addDefault("tempBanMessageGlowSquid", DEFAULT_TEMP_BAN_MESSAGE_GLOW_SQUID);
        config.addDefault("banReasonSquid", DEFAULT_BAN_REASON_SQUID);
        config.addDefault("banReasonGlowSquid", DEFAULT_BAN_REASON_GLOW_SQUID);
        // Effect types are stored by name so loadConfig can turn them back into types with
        // getByName.
        config.addDefault("effectTypeSquid", DEFAULT_EFFECT_TYPE_SQUID.getName());
        config.addDefault("effectDurationSquid", DEFAULT_EFFECT_DURATION_SQUID);
        config.addDefault("effectTypeGlowSquid", DEFAULT_EFFECT_TYPE_GLOW_SQUID.getName());
        config.addDefault("effectDurationGlowSquid", DEFAULT_EFFECT_DURATION_GLOW_SQUID);
        config.addDefault("unluckySquidName", DEFAULT_UNLUCKY_SQUID_NAME);
        config.addDefault("unluckyGlowSquidName", DEFAULT_UNLUCKY_GLOW_SQUID_NAME);
        config.addDefault("dropRate", DEFAULT_DROP_RATE);
        config.addDefault("minDropAmount", DEFAULT_MIN_DROP_AMOUNT);
        config.addDefault("maxDropAmount", DEFAULT_MAX_DROP_AMOUNT);
        config.addDefault("droppedItems", new ArrayList<String>());
        // Without copyDefaults the defaults would only answer lookups and never be written into
        // the saved file.
        config.options().copyDefaults(true);
        saveConfig();
    }
    

    /**
     * Drops happen only for living entities with a non-empty item list, after one dropRate roll
     * that gates the whole batch. maxDropAmount must be at least minDropAmount, because nextInt
     * throws IllegalArgumentException for a bound that is not positive.
     */
    private void dropItems(Entity entity, List<String> items) {
        if (entity instanceof LivingEntity && !items.isEmpty()) {
            LivingEntity livingEntity = (LivingEntity) entity;
            if (random.nextDouble() < dropRate) {
                // Inclusive range: with min 1 and max 5, nextInt(5) gives 0 to 4, and adding 1
                // gives 1 to 5 items.
                int dropAmount = random.nextInt(maxDropAmount - minDropAmount + 1) + minDropAmount;
                for (int i = 0; i < dropAmount; i++) {
                    // Each item is picked independently with replacement, so one name can drop
                    // several times in a batch.
                    String itemName = items.get(random.nextInt(items.size()));
                    Material material = Material.getMaterial(itemName.toUpperCase());
                    if (material != null) {
                        livingEntity.getWorld().dropItemNaturally(livingEntity.getLocation(), new ItemStack(material));
                    } else {
                        // An unknown name still uses up one of the dropAmount picks, so fewer
                        // items fall than were rolled.
                        getLogger().warning("Invalid item name '" + itemName + "' specified in the droppedItems configuration!");
                    }
                }
            }
        }
    }

    /**
     * Runs for every entity spawn on the server. Only squids and glow squids that pass the random
     * roll get particles, an effect, drops and a log line.
     */
    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        Entity entity = event.getEntity();

        if (entity instanceof Squid && !(entity instanceof GlowSquid) && isUnluckySpawn(unluckySquidProbability, entity.getCustomName(), unluckySquidName)) {
            applyBadLuckParticleEffects(entity);
            // Acts only when getKiller returns a player; otherwise no kill action is taken for
            // this spawn.
            Player killer = getKiller(entity);

            if (killer != null) {
                handleActionOnKill(killer, actionOnKill, banMessageSquid, kickMessageSquid, tempBanMessageSquid, banReasonSquid, tempBanDuration);
            }

            applyAdditionalEffect((Squid) entity, effectTypeSquid, effectDurationSquid);
            dropItems(entity, droppedItems);
            getLogger().info("An UnluckySquid has spawned in nature!");
        } else if (entity instanceof GlowSquid && isUnluckySpawn(unluckyGlowSquidProbability, entity.getCustomName(), unluckyGlowSquidName)) {
            applyBadLuckParticleEffects(entity);
            Player killer = getKiller(entity);

            if (killer != null) {
                handleActionOnKill(killer, actionOnKill, banMessageGlowSquid, kickMessageGlowSquid, tempBanMessageGlowSquid, banReasonGlowSquid, tempBanDuration);
            }

            // The GlowSquid cast selects the overload that also sets the glowing flag.
            applyAdditionalEffect((GlowSquid) entity, effectTypeGlowSquid, effectDurationGlowSquid);
            dropItems(entity, droppedItems);
            getLogger().info("An UnluckyGlowSquid has spawned in nature!");
        }
    }

    /**
     * Rolls first, then excludes entities that already carry the target name; unnamed entities
     * pass. Example: a roll of 0.00005 against 0.0001 with a null name returns true, while a roll
     * of 0.0002 returns false whatever the name.
     */
    private boolean isUnluckySpawn(double probability, String customName, String targetName) {
        return random.nextDouble() < probability && (customName == null || !customName.equals(targetName));
    }

    private void applyBadLuckParticleEffects(Entity entity) {
        if (entity instanceof Squid || entity instanceof GlowSquid) {
            // Spawns 100 ink particles at the entity's position, visible to nearby players.
            entity.getWorld().spawnParticle(Particle.SQUID_INK, entity.getLocation(), 100);
        }
    }

    /**
     * Amplifier 1 is the second effect level, because Bukkit amplifiers count from zero.
     */
    private void applyAdditionalEffect(Squid squid, PotionEffectType effectType, int effectDuration) {
        squid.addPotionEffect(new PotionEffect(effectType, effectDuration, 1));
    }

    /**
     * Marks the glow squid as glowing, then applies the same level-two effect as the squid
     * overload.
     */
    private void applyAdditionalEffect(GlowSquid glowSquid, PotionEffectType effectType, int effectDuration) {
        glowSquid.setGlowing(true);
        glowSquid.addPotionEffect(new PotionEffect(effectType, effectDuration, 1));
    }

    /**
     * Compares the action case-insensitively. "ban" and "tempban" both go through tempBanPlayer
     * and differ only in which message they pass; "kick" only disconnects the player, and an
     * unrecognised action does nothing.
     */
    private void handleActionOnKill(Player killer, String action, String banMessage, String kickMessage, String tempBanMessage,
            String banReason, int banDuration) {
        if (action.equalsIgnoreCase("ban")) {
            tempBanPlayer(killer, banMessage, banReason, banDuration);
        } else if (action.equalsIgnoreCase("kick")) {
            kickPlayer(killer, kickMessage);
        } else if (action.equalsIgnoreCase("tempban")) {
            tempBanPlayer(killer, tempBanMessage, banReason, banDuration);
        }
    }

    /**
     * Adds a name ban that expires after the duration and has no source, kicks the player with
     * the given message, announces the ban to everyone, then schedules a pardon. The expiry lifts
     * the ban even when a restart or reload drops the scheduled task.
     */
    private void tempBanPlayer(Player player, String banMessage, String banReason, int banDurationInSeconds) {
        BanList banList = Bukkit.getBanList(BanList.Type.NAME);
        banList.addBan(player.getName(), banReason, new Date(System.currentTimeMillis() + banDurationInSeconds * 1000L), null);
        player.kickPlayer(banMessage);
        Bukkit.broadcastMessage(String.format("%s has been banned!", player.getName()));

        // Example: the default 3600 seconds times 20 ticks per second gives a delay of 72000
        // ticks.
        long banDurationInTicks = banDurationInSeconds * 20; // Convert seconds to ticks
        // The name is captured now, so the pardon still works after the player has disconnected.
        Bukkit.getScheduler().runTaskLater(this, () -> banList.pardon(player.getName()), banDurationInTicks);
    }

    private void kickPlayer(Player player, String kickMessage) {
        player.kickPlayer(kickMessage);
    }

    /**
     * Fires on every hit, not only a killing blow, and only when the direct damager is a player.
     * Projectiles arrive as the damager themselves, so they do not match here.
     */
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        Entity entity = event.getEntity();
        Entity damager = event.getDamager();

        if (damager instanceof Player && ((entity instanceof Squid && unluckySquidName.equals(entity.getCustomName())) ||
                (entity instanceof GlowSquid && unluckyGlowSquidName.equals(entity.getCustomName())))) {
            Player killer = (Player) damager;
            // The bad-luck duration always comes from effectDurationSquid, whichever kind of squid
            // was hit.
            killer.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, effectDurationSquid, 1));

            if (entity instanceof Squid && !(entity instanceof GlowSquid)) {
                handleActionOnKill(killer, actionOnKill, banMessageSquid, kickMessageSquid, tempBanMessageSquid, banReasonSquid,
                        tempBanDuration);
            } else if (entity instanceof GlowSquid) {
                handleActionOnKill(killer, actionOnKill, banMessageGlowSquid, kickMessageGlowSquid, tempBanMessageGlowSquid, banReasonGlowSquid,
                        tempBanDuration);
            }
        }
    }

    /**
     * Returns the player the server credits with the entity's last death, or null for non-living
     * entities and entities with no player killer.
     */
    private Player getKiller(Entity entity) {
        if (entity instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) entity;
            if (livingEntity.getKiller() != null) {
                return livingEntity.getKiller();
            }
        }
        return null;
    }

    /**
     * Spawns one squid at the player's own position and gives it the unlucky name, which is what
     * the damage handler and the list command later match. Squids spawned before a reload that
     * changes the name no longer match.
     */
    public class UnluckySquidCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender.hasPermission("lanrivel.spawn")) {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    Location location = player.getLocation();
                    Squid squid = (Squid) location.getWorld().spawnEntity(location, EntityType.SQUID);
                    squid.setCustomName(unluckySquidName);
                    squid.setCustomNameVisible(true);
                    player.sendMessage("UnluckySquid spawned at your location!");
                    return true;
                } else {
                    sender.sendMessage("You must be a player to use this command!");
                    return false;
                }
            } else {
                sender.sendMessage("You do not have permission to use this command!");
                return false;
            }
        }
    }

    /**
     * Same flow as UnluckySquidCommand, but it spawns a glow squid and gives it the glow-squid
     * name.
     */
    public class UnluckyGlowSquidCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender.hasPermission("lanrivel.spawn")) {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    Location location = player.getLocation();
                    GlowSquid glowSquid = (GlowSquid) location.getWorld().spawnEntity(location, EntityType.GLOW_SQUID);
                    glowSquid.setCustomName(unluckyGlowSquidName);
                    glowSquid.setCustomNameVisible(true);
                    player.sendMessage("UnluckyGlowSquid spawned at your location!");
                    return true;
                } else {
                    sender.sendMessage("You must be a player to use this command!");
                    return false;
                }
            } else {
                sender.sendMessage("You do not have permission to use this command!");
                return false;
            }
        }
    }

    /**
     * Takes the count from the first argument and ignores any others. Example: "3" spawns three
     * named squids stacked at the player's position. A count of zero or below spawns nothing but
     * still reports the number, and text that is not a number is caught as NumberFormatException.
     */
    public class SpawnMultipleLanriVelCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (sender.hasPermission("lanrivel.spawn")) {
                if (sender instanceof Player) {
                    if (args.length > 0) {
                        try {
                            int amount = Integer.parseInt(args[0]);
                            Player player = (Player) sender;
                            Location location = player.getLocation();
                            World world = location.getWorld();
                            // All squids share the same location; every loop pass makes one
                            // entity, so a large count means that many spawns in one tick.
                            for (int i = 0; i < amount; i++) {
                                Squid squid = (Squid) world.spawnEntity(location, EntityType.SQUID);
                                squid.setCustomName(unluckySquidName);
                                squid.setCustomNameVisible(true);
                            }
                            player.sendMessage(amount + " LanriVel spawned at your location!");
                            return true;
                        } catch (NumberFormatException e) {
                            sender.sendMessage("Invalid amount specified!");
                            return false;
                        }
                    } else {
                        sender.sendMessage("You must specify the amount of squids to spawn!");
                        return false;
                    }
                } else {
                    sender.sendMessage("You must be a player to use this command!");
                    return false;
                }
            } else {
                sender.sendMessage("You do not have permission to use this command!");
                return false;
            }
        }
    }
}
