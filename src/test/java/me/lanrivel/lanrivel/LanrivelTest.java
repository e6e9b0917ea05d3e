/*
 * Runs the plugin end to end against a fresh StandInServer per test: it writes into a temporary
 * plugins folder, loads the compiled classes, and has Steve (op) and Alex join before each test.
 * Tests type console lines through run, which clears the captured output first, so each result
 * holds only that batch's printed lines. configure edits config.yml on disk and then types the
 * reload command, so edits take effect only through that command. Entity ids follow join and spawn
 * order: Steve is 1 and Alex is 2, so the first squid spawned in a test is 3.
 */
package me.lanrivel.lanrivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plugin from target/classes in the stand-in server, as a server starts its jar, then
 * types console lines and reads what the server prints.
 */
class LanrivelTest {
    /**
     * Steve joins at 1 64 2 with no pitch or yaw, so a squid spawned at his position prints
     * exactly this location.
     */
    private static final String AT_STEVE = "spawned at Location{world=world,x=1.0,y=64.0,z=2.0,pitch=0.0,yaw=0.0}";

    /**
     * JUnit gives each test a new empty folder, so config.yml is written fresh on every start,
     * which the first-start test relies on.
     */
    @TempDir
    Path dir;
    /**
     * The server's PrintStream flushes on each println into this buffer, and run resets it before
     * each batch.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Constructing the server also sets it as the static Bukkit server, so each test's server
        // replaces the previous one.
        server = new StandInServer(dir.resolve("plugins").toFile(), new PrintStream(output, true));
        // This path is relative, so tests must run from the project root with the main classes
        // already compiled.
        server.load(new File("target/classes"));
        // Only Steve is op, so only he passes permission checks; Alex has no permissions.
        run("join Steve 1 64 2 op", "join Alex 0 64 0");
    }

    private String run(String... lines) {
        // Without this reset, earlier lines such as the joins in start would leak into the
        // returned text.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString();
    }

    /** Sets root keys in config.yml, then types the reload command. */
    private String configure(String... keysAndValues) throws IOException {
        Path config = dir.resolve("plugins/LanriVel/config.yml");
        String text = Files.readString(config);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // (?m) makes ^ and $ match at each line, so only an unindented root key is replaced
            // and keys nested under defaults are not; only the first match changes. For example,
            // ("actionOnKill", "kick") turns "actionOnKill: ban" into "actionOnKill: kick"; a key
            // missing from the file is left as it is, with no error.
            text = text.replaceFirst("(?m)^" + keysAndValues[i] + ": .*$", keysAndValues[i] + ": " + keysAndValues[i + 1]);
        }
        Files.writeString(config, text);
        return run("reloadunluckysquids");
    }

    private static long count(String text, String part) {
        // Pattern.quote matches the part literally, and the limit -1 keeps trailing empty pieces,
        // so a match at the very end still counts. For example, "aXbX" split on X gives ["a", "b",
        // ""], so the result is 3 - 1 = 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void firstStartWritesConfigWithRootKeysAndDefaults() throws IOException {
        String config = Files.readString(dir.resolve("plugins/LanriVel/config.yml"));
        // The nested defaults section must come first; the other keys sit at the root.
        assertTrue(config.startsWith("defaults:\n  unluckySquidProbability: "), config);
        assertTrue(config.contains("\nactionOnKill: ban\n") && config.contains("\ndroppedItems: []"), config);
    }

    @Test
    void spawnUnluckySquidNamesASquidAtThePlayer() {
        String out = run("as Steve spawnunluckysquid");
        assertTrue(out.contains("Squid 3 " + AT_STEVE + "\nSquid 3 is named UnluckySquid\n"), out);
        assertTrue(out.contains("to Steve: UnluckySquid spawned at your location!"), out);
    }

    @Test
    void spawnUnluckyGlowSquidNamesAGlowSquidAtThePlayer() {
        String out = run("as Steve spawnunluckyglowsquid");
        assertTrue(out.contains("GlowSquid 3 " + AT_STEVE + "\nGlowSquid 3 is named UnluckyGlowSquid\n"), out);
    }

    @Test
    void spawnMultipleSquidsNamesThatMany() {
        String out = run("as Steve spawnmultiplesquids 3");
        assertEquals(3, count(out, " is named UnluckySquid"), out);
        assertTrue(out.contains("to Steve: 3 LanriVel spawned at your location!"), out);
    }

    @Test
    void listShowsNamedSquidsUnderTheirHeadersOrNone() {
        assertEquals("to console: There are no unlucky squids or glow squids in the server.\n", run("listunluckysquids"));
        // The squid the console spawns at 5 5 5 must not be listed; only the two spawned at Steve
        // appear.
        run("as Steve spawnunluckyglowsquid", "as Steve spawnunluckysquid", "spawn squid 5 5 5");
        String location = "to console: Location{world=world,x=1.0,y=64.0,z=2.0,pitch=0.0,yaw=0.0}\n";
        assertEquals("to console: Unlucky Squids:\n" + location + "to console: Unlucky Glow Squids:\n" + location, run("listunluckysquids"));
    }

    @Test
    void reloadTakesAnEditedValue() throws IOException {
        assertTrue(configure("unluckySquidName", "Inky").contains("to console: LanriVel configuration reloaded."));
        assertTrue(run("as Steve spawnunluckysquid").contains("Squid 3 is named Inky"));
    }

    @Test
    void naturalUnluckySpawnGetsInkEffectAndDrops() throws IOException {
        // A probability and drop rate of 1 make the natural spawn certain to be unlucky and to
        // drop items; lowercase cod must come out as COD.
        configure("unluckySquidProbability", "1", "dropRate", "1", "minDropAmount", "2", "maxDropAmount", "3", "droppedItems", "[cod]");
        // World.spawnEntity fires the EntitySpawnEvent that the plugin's listener receives.
        String out = run("spawn squid 4 60 4");
        String at = " at Location{world=world,x=4.0,y=60.0,z=4.0,pitch=0.0,yaw=0.0}";
        assertTrue(out.contains("100 SQUID_INK particles" + at), out);
        assertTrue(out.contains("Squid 3 gets SLOW for 6000 ticks, amplifier 1"), out);
        assertTrue(out.contains("[LanriVel] INFO: An UnluckySquid has spawned in nature!"), out);
        long drops = count(out, "COD dropped" + at);
        assertTrue(drops >= 2 && drops <= 3, out);
        // A plain squid must not be set glowing.
        assertFalse(out.contains("glows"), out);
    }

    @Test
    void hitOnUnluckySquidGivesBadLuckThenKickBanOrNothing() throws IOException {
        run("as Steve spawnunluckysquid");
        configure("actionOnKill", "kick");
        // Alex hits entity 3, Steve's squid. The kick removes Alex from the world, so the
        // following as line fails, and handle prints its error instead.
        String out = run("hit Alex 3", "as Alex listunluckysquids");
        assertTrue(out.startsWith("Alex gets UNLUCK for 6000 ticks, amplifier 1\nAlex is kicked: You have been kicked by a squid!\n"), out);
        assertTrue(out.contains("no player named Alex is online"), out);

        // Alex must rejoin because the kick removed him.
        run("join Alex 0 64 0");
        configure("actionOnKill", "ban");
        assertTrue(run("hit Alex 3").contains("Alex is kicked: You have been banned by a squid!"));

        configure("actionOnKill", "smite");
        // An unknown action still gives the effect, but nothing else is printed, which
        // assertEquals checks.
        assertEquals("Steve gets UNLUCK for 6000 ticks, amplifier 1\n", run("hit Steve 3"));
    }

    @Test
    void tempbanBansKicksAnnouncesAndPardonsAfterItsDuration() throws Exception {
        run("as Steve spawnunluckysquid");
        // A duration of 2 gives a pardon at tick 40, and below, a duration of 1 expires within 1.1
        // s; both fit seconds counted at 20 ticks each.
        configure("actionOnKill", "tempban", "tempBanDuration", "2");
        String out = run("hit Alex 3");
        assertTrue(out.contains("Alex is banned: You killed an UnluckySquid!\nAlex is kicked: You have been temporarily banned by a squid!\n"
                + "broadcast: Alex has been banned!\nto Steve: Alex has been banned!\n"), out);
        // In the same batch the rejoin is refused, then 39 ticks pass without a pardon.
        assertEquals("Alex cannot join, banned: You killed an UnluckySquid!\n", run("join Alex 0 64 0", "tick 39"));
        assertEquals("Alex is pardoned\n", run("tick 1"));
        assertTrue(run("join Alex 0 64 0").startsWith("Alex joined"));
        // The ban also expires when the scheduled pardon never runs, as after a restart.
        configure("tempBanDuration", "1");
        run("hit Alex 3");
        // The ban's expiry Date has passed by now, so BanList.getReason returns null even though
        // no tick reached the scheduled pardon.
        Thread.sleep(1100);
        assertTrue(run("join Alex 0 64 0").startsWith("Alex joined"));
    }

    @Test
    void commandsRefuseTheConsoleAndUnpermittedPlayers() {
        // The executor returned false, so the server also sends the command's usage from
        // plugin.yml.
        assertEquals("to console: You must be a player to use this command!\nto console: /spawnunluckyglowsquid\n", run("spawnunluckyglowsquid"));
        for (String command : new String[] {"spawnunluckysquid", "spawnmultiplesquids 1", "listunluckysquids", "reloadunluckysquids"}) {
            // Alex is not op, so Player.hasPermission returns false for every command.
            assertTrue(run("as Alex " + command).startsWith("to Alex: You do not have permission to use this command!\n"), command);
        }
    }

    @Test
    void spawnMultipleSquidsRefusesAMissingOrNonNumericAmount() {
        String usage = "to Steve: /spawnmultiplesquids <amount>\n";
        assertEquals("to Steve: You must specify the amount of squids to spawn!\n" + usage, run("as Steve spawnmultiplesquids"));
        assertEquals("to Steve: Invalid amount specified!\n" + usage, run("as Steve spawnmultiplesquids many"));
    }

    @Test
    void badConfigNamesWarn() throws IOException {
        // SPEEDY is not a PotionEffectType, so the reload warns; the bad item name warns only
        // later, when a drop is attempted.
        String out = configure("effectTypeSquid", "SPEEDY", "unluckySquidProbability", "1", "dropRate", "1", "maxDropAmount", "1",
                "droppedItems", "[NOT_AN_ITEM]");
        assertTrue(out.contains("[LanriVel] WARNING: Invalid effect type for UnluckySquid. Using default effect type: SLOW"), out);
        out = run("spawn squid 0 60 0");
        assertTrue(out.contains("Squid 3 gets SLOW"), out);
        assertTrue(out.contains("[LanriVel] WARNING: Invalid item name 'NOT_AN_ITEM' specified in the droppedItems configuration!"), out);
    }

    @Test
    void hitOnUnluckyGlowSquidUsesTheGlowSquidMessage() throws IOException {
        run("as Steve spawnunluckyglowsquid");
        configure("actionOnKill", "kick");
        assertTrue(run("hit Alex 3").contains("Alex is kicked: You have been kicked by a glow squid!"));
    }

    @Test
    void naturalGlowSquidSpawnRollsOnlyItsOwnProbability() throws IOException {
        configure("unluckySquidProbability", "1", "unluckyGlowSquidProbability", "0");
        // A squid probability of 1 must not affect glow squids; the spawn line is the only output.
        assertEquals("GlowSquid 3 spawned at Location{world=world,x=0.0,y=60.0,z=0.0,pitch=0.0,yaw=0.0}\n", run("spawn glow_squid 0 60 0"));
        configure("unluckySquidProbability", "0", "unluckyGlowSquidProbability", "1");
        String out = run("spawn glow_squid 0 60 0");
        // Id 4, because the first glow squid in this test took 3.
        assertTrue(out.contains("GlowSquid 4 glows\nGlowSquid 4 gets CONDUIT_POWER for 6000 ticks, amplifier 1\n"), out);
        assertTrue(out.contains("[LanriVel] INFO: An UnluckyGlowSquid has spawned in nature!"), out);
    }
}
