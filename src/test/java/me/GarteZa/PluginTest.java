/*
 * Runs the plug-in end to end through StandInServer and checks everything printed. Each test gets
 * a new server and a plug-in enabled into its own temporary data folder. Each test then feeds
 * command lines as a named sender and compares the captured output. Messages and items from every
 * sender and recipient land in one stream, each line prefixed with a bracketed name, so the
 * expected strings interleave them in call order. editConfig edits the copied config.yml on disk
 * and reloads it, so tests can reach branches that depend on the config. The last tests call
 * ExperienceFIX directly with a StandInPlayer built from a map.
 */
package me.GarteZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import me.GarteZa.commands.CheckBalance;
import me.GarteZa.commands.CommandManager;
import me.GarteZa.commands.TabCompleter;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Runs the plug-in as the stand-in server loads and enables it, with the players of
 * stubs/players.yml: Alex (op), Steve (give and balance permissions) and Guest (none).
 */
public class PluginTest {

    /**
     * Each expected string ends in a newline because every message is printed as its own line
     * after a bracketed name.
     */
    private static final String NO_PERMISSION = "§cYou don't have permission.\n";

    /**
     * The console's catch-all failure line, expected where a config value that give needs is
     * missing or unusable.
     */
    private static final String ERROR = "[CONSOLE] §cAn error occurred.\n";

    /**
     * A fresh folder per test means saveDefaultConfig copies an untouched config.yml each time, so
     * one test's edits never leak into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds all output; run resets it, so each call returns only the lines its own commands
     * printed.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private StandInServer server;

    private JavaPlugin plugin;

    private Path config;

    @Before
    public void enable() throws Exception {
        // Autoflush makes each println reach bytes before run reads them, and UTF-8 on both sides
        // keeps the '§' colour character intact.
        server = new StandInServer(new File("stubs/players.yml"), new PrintStream(bytes, true, "UTF-8"));
        // The temporary folder is the data root, and the plug-in's own folder under it is bnxpb,
        // which the config path below relies on.
        plugin = server.load(new File("target/classes"), folder.getRoot());
        config = new File(folder.getRoot(), "bnxpb/config.yml").toPath();
    }

    /**
     * Lines run in the given order and their output is joined, so one assertion can check a
     * sequence of commands.
     */
    private String run(String... lines) {
        bytes.reset();
        for (String line : lines) {
            server.run(line);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Edits config.yml in the data folder and reloads it; returns what the reload sent.
     */
    private String editConfig(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Fails the test if the expected text is gone, rather than silently writing an unchanged
        // file; replace changes every occurrence.
        assertTrue(text.contains(from));
        Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return run("console bnxpb reload");
    }

    @Test
    public void enableWritesConfigAndRegistersCommands() {
        assertTrue(Files.isRegularFile(config));
        assertNotNull(Main.econ);
        assertTrue(plugin.getCommand("bnxpb").getExecutor() instanceof CommandManager);
        assertTrue(plugin.getCommand("bnxpb").getTabCompleter() instanceof TabCompleter);
        assertTrue(plugin.getCommand("balance").getExecutor() instanceof CheckBalance);
        assertTrue(plugin.getCommand("expbalance").getExecutor() instanceof CheckBalance);
    }

    @Test
    public void helpWithoutArgumentsOrWithHelp() {
        // Both an empty argument list and help print the same help text, which starts with the
        // give usage.
        assertTrue(run("console bnxpb").startsWith("[CONSOLE] §6/bnxpb give <player>"));
        assertTrue(run("console bnxpb help").startsWith("[CONSOLE] §6/bnxpb give <player>"));
    }

    @Test
    public void aboutReadsPluginYml() {
        String about = run("Guest bnxpb about");
        assertTrue(about.contains("Author: §6ExampleDev\n§eVersion: §61.0\n§ePluginName: §6bnxpb"));
    }

    @Test
    public void reloadTakesEditedConfig() throws Exception {
        assertEquals("[Guest] " + NO_PERMISSION, run("Guest bnxpb reload"));
        // The permission check comes first, then the edited help colour shows only after reload,
        // and the file on disk keeps the edit, so reload reads the file back without rewriting it.
        assertEquals("[CONSOLE] §aConfig reloaded.\n", editConfig("Help: \"&6", "Help: \"&dEdited "));
        assertTrue(run("console bnxpb help").startsWith("[CONSOLE] §dEdited /bnxpb give"));
        assertTrue(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).contains("&dEdited"));
    }

    @Test
    public void giveBanknoteFillsPlaceholdersAndSigner() {
        // The receiver's display name is Sir Alex, The_Bank is shown as The Bank, and the lore
        // shows Alex's balance of 1250.5 formatted as $1,250.50.
        assertEquals("[CONSOLE] §aGave Sir Alex (Alex) 2 banknote(s) of 500.\n"
                + "[Alex] §aYou, Sir Alex (Alex), received 2 banknote(s) of 500 from CONSOLE.\n"
                + "[Alex] received PAPER x2 durability 0 name §aBanknote §7($500.00) lore [§7Value: §e$500.00, "
                + "§7Signer: §eThe Bank, §7Balance of the owner: §e$1,250.50] "
                + "enchants {PROTECTION_ENVIRONMENTAL=0} flags [HIDE_ENCHANTS]\n",
                run("console bnxpb give Alex banknote 500 2 The_Bank"));
        String full = run("console bnxpb give Steve banknote 5 100");
        // Of the 100 notes, Steve's inventory takes only 64 and the other 36 are dropped in his
        // world.
        assertTrue(full.contains("[Steve] received PAPER x64 ") && full.contains("[Steve] dropped PAPER x36 "));
    }

    @Test
    public void giveXpBottleSignedBySender() {
        // With no signer given, the sender's name signs the bottle, and Guest has no display name,
        // so his name appears twice.
        assertEquals("[Steve] §aGave Guest (Guest) 1 xp bottle(s) of 50.\n"
                + "[Guest] §aYou, Guest (Guest), received 1 xp bottle(s) of 50 from Steve.\n"
                + "[Guest] received EXP_BOTTLE x1 durability 0 name §bXp Bottle §7(50 xp) "
                + "lore [§7Experience: §e50, §7Signer: §eSteve] enchants {} flags []\n",
                run("Steve bnxpb give Guest xpbottle 50"));
        // 65 bottles to Steve leave one over, which is dropped.
        assertTrue(run("Steve bnxpb give Steve xpbottle 5 65").contains("[Steve] dropped EXP_BOTTLE x1 "));
    }

    @Test
    public void routingOfSubcommands() throws Exception {
        assertEquals("[CONSOLE] §cInvalid arguments, see /bnxpb help.\n", run("console bnxpb pay"));
        assertEquals("[CONSOLE] §cNot enough arguments.\n", run("console bnxpb give"));
        // The Guest line shows that permission is checked before the argument count.
        assertEquals("[Guest] " + NO_PERMISSION, run("Guest bnxpb give"));
        // Deleting the Range block makes give end in the generic error rather than a range
        // message.
        editConfig("  Range:\n    MIN: 1\n    MAX: 1000000\n", "");
        assertEquals(ERROR, run("console bnxpb give Alex banknote 5"));
    }

    @Test
    public void tabCompletion() {
        // Case-insensitive prefix matching (RE gives reload), sorted player names, fixed amount
        // and stack-size suggestions, and a signer hint; the last line shows that Guest, who lacks
        // the give permission, gets no suggestions.
        assertEquals("[about, give, help, reload]\n[reload]\n[Alex, Guest, Steve]\n[Steve]\n[banknote, xpbottle]\n"
                + "[1, 10, 100, 1000, 10000, 100000]\n"
                + "[1, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48, 52, 56, 60, 64]\n[&eSigner]\n[]\n",
                run("Steve tab bnxpb ", "Steve tab bnxpb RE", "Steve tab bnxpb give ", "Steve tab bnxpb give st",
                        "Steve tab bnxpb give Alex ", "Steve tab bnxpb give Alex banknote ",
                        "Steve tab bnxpb give Alex banknote 5 ", "Steve tab bnxpb give Alex banknote 5 1 ",
                        "Guest tab bnxpb give "));
    }

    @Test
    public void moneyBalance() {
        assertEquals("[Alex] §aSir Alex (Alex), your balance: §e$1,250.50\n"
                + "[Alex] §aSteve (Steve) has §e$300.00\n"
                + "[Alex] §cToo many arguments.\n[Guest] " + NO_PERMISSION,
                run("Alex balance", "Alex balance Steve", "Alex balance Steve Guest", "Guest balance"));
    }

    @Test
    public void experienceBalance() {
        assertEquals("[Steve] §aSteve (Steve), your experience: §e30\n"
                + "[Steve] §aSir Alex (Alex) has §e581 §aexperience\n"
                + "[Steve] §cToo many arguments.\n[Guest] " + NO_PERMISSION,
                run("Steve expbalance", "Steve expbalance Alex", "Steve expbalance Alex Guest", "Guest expbalance"));
    }

    @Test
    public void giveRefusesBadArguments() {
        // The checks run in this order: permission, argument count, online player, number, range.
        // Both bounds are inclusive, and xp bottles have their own maximum.
        assertEquals("[Guest] " + NO_PERMISSION, run("Guest bnxpb give Alex banknote 5"));
        assertEquals("[CONSOLE] §cNot enough arguments.\n", run("console bnxpb give Alex banknote"));
        assertEquals("[CONSOLE] §cNobody is not online.\n", run("console bnxpb give Nobody banknote 5"));
        assertEquals("[CONSOLE] §c5x is not a number.\n", run("console bnxpb give Alex banknote 5x"));
        assertEquals("[CONSOLE] §c0 is not between 1 and 1000000.\n", run("console bnxpb give Alex banknote 0"));
        assertEquals("[CONSOLE] §c1000001 is not between 1 and 1000000.\n",
                run("console bnxpb give Alex banknote 1000001"));
        assertEquals("[CONSOLE] §c100001 is not between 1 and 100000.\n",
                run("console bnxpb give Alex xpbottle 100001"));
        assertTrue(run("console bnxpb give Alex banknote 1").contains("received PAPER x1"));
        assertTrue(run("console bnxpb give Alex banknote 1000000").contains("received PAPER x1"));
    }

    @Test
    public void giveBadStackSizeAndTooManyArguments() {
        String out = run("console bnxpb give Alex xpbottle 5 lots");
        // A bad stack size does not abort: a warning is sent and one item is given.
        assertTrue(out.contains("[CONSOLE] §clots is not a number, a stack of 1 was given.\n"));
        assertTrue(out.contains("received EXP_BOTTLE x1"));
        out = run("console bnxpb give Alex banknote 5 3 Me extra");
        assertTrue(out.contains("received PAPER x3"));
        // Extra arguments do not stop the give; the complaint comes after the items.
        assertTrue(out.endsWith("[CONSOLE] §cToo many arguments.\n"));
    }

    @Test
    public void itemIdAsNumberOrNoMaterial() throws Exception {
        // Numeric ids are looked up as materials, 339 and 384 giving the same items as the names;
        // 99999 matches none, so give fails with the generic error.
        editConfig("ID: PAPER", "ID: 339");
        editConfig("ID: EXP_BOTTLE", "ID: 384");
        assertTrue(run("console bnxpb give Alex banknote 5").contains("received PAPER x1"));
        assertTrue(run("console bnxpb give Alex xpbottle 5").contains("received EXP_BOTTLE x1"));
        editConfig("ID: 339", "ID: 99999");
        editConfig("ID: 384", "ID: 99999");
        assertEquals(ERROR, run("console bnxpb give Alex banknote 5"));
        assertEquals(ERROR, run("console bnxpb give Alex xpbottle 5"));
    }

    private static int totalExperience(int level, double progress) {
        // Only level and exp are read by getTotalExperience, so the player needs no other data and
        // no output stream.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("level", level);
        data.put("exp", progress);
        return ExperienceFIX.getTotalExperience(new StandInPlayer("P", data, null));
    }

    /**
     * Tests each side of the formula changes at 16/17 and 31/32. For level 15 at 0.5:
     * 15*15+6*15=315, then 0.5*(2*15+7)=18.5, which Math.round takes to 19, giving 334. For level
     * 32: (9*1024-325*32)/2+2220=1628, then 0.5*(9*32-158)=65, giving 1693.
     */
    @Test
    public void totalExperienceAroundLevelBounds() {
        assertEquals(334, totalExperience(15, 0.5));
        assertEquals(373, totalExperience(16, 0.5));
        assertEquals(418, totalExperience(17, 0.5));
        assertEquals(1451, totalExperience(30, 0.5));
        assertEquals(1568, totalExperience(31, 0.5));
        assertEquals(1693, totalExperience(32, 0.5));
    }
}
