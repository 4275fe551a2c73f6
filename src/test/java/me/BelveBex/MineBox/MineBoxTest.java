/*
 * Drives the MineBox plugin end to end on the stub server: each test feeds console lines that join
 * players, run commands, give items, use slots and click menu slots, then checks the printed text,
 * the saved config.yml and the cancelled flags of events it fires itself. run loads the plugin
 * only on its first call, so config must come before it, and players persist between run calls
 * within one test.
 */
package me.BelveBex.MineBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MineBoxTest {
	/**
	 * The listing line of a single named ender chest in slot 0, which a join gives a player
	 * holding MineBox.use.
	 */
	private static final String CHEST = "  0: ENDER_CHEST x1 \"§8[§7Mine§fBox§8]\"\n";
	/**
	 * Joins Steve with only MineBox.use; tests append more permissions, as in OPEN + "
	 * MineBox.Admin".
	 */
	private static final String OPEN = "join Steve MineBox.use";
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so every test starts without
	 * a config.yml.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final Server server = new Server();
	private boolean loaded;

	/** Loads the plugin on first use as the console does, then runs console lines and returns what they print. */
	private String run(String... lines) throws Exception {
		// Every stub reports by printing, so standard output is swapped for a buffer; finally
		// restores it even when a line throws.
		PrintStream screen = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			if (!loaded) {
				server.load(plugins.getRoot());
				loaded = true;
			}
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			System.setOut(screen);
		}
		return out.toString("UTF-8");
	}

	/** Writes the plugin's config.yml as a server's admin would, before the plugin loads. */
	private void config(String yaml) throws Exception {
		// newFolder fails if MineBox already exists, and loading saves the config into it, so
		// config works only once and only before the first run.
		File file = new File(plugins.newFolder("MineBox"), "config.yml");
		Files.write(file.toPath(), yaml.getBytes("UTF-8"));
	}

	private static List<String> lines(String out, String start) {
		List<String> found = new ArrayList<>();
		for (String line : out.split("\n")) {
			if (line.startsWith(start)) found.add(line);
		}
		return found;
	}

	@Test
	public void enableWritesEveryDefaultKeyAndRegistersTheCommands() throws Exception {
		assertTrue(run().contains("[MineBox]      MineBox Loaded\n"));
		// Parses the config.yml left in the data folder; all sixteen listed keys must be present.
		Map<String, Object> written = new Yaml().load(new FileInputStream(new File(plugins.getRoot(), "MineBox/config.yml")));
		assertTrue(written.keySet().containsAll(Arrays.asList("Prefix", "GuiPrefix", "UseReward", "Diamond", "Gold", "Iron", "Brick",
				"Diamond_Block", "Gold_Block", "Iron_Block", "Beacon", "Obsidian", "Emerald_Block", "Emerald", "UseOpenCommand", "OpenCommand")));
		// Each plugin.yml command must be bound to its executor; minekey goes to Listeners, not
		// Commands.
		assertTrue(server.getCommand("minebox").getExecutor() instanceof Commands);
		assertTrue(server.getCommand("minekey").getExecutor() instanceof Listeners);
		assertTrue(server.getCommand("minework").getExecutor() instanceof FireWork);
	}

	@Test
	public void mineboxShowsTheHelpListToAdminsAloneWithoutUsage() throws Exception {
		List<String> admin = lines(run("join Steve MineBox.Admin", "cmd Steve minebox"), "Steve: ");
		assertEquals(7, admin.size());
		assertEquals("Steve: §8[§7Mine§fBox§8] §7/minekey", admin.get(2));
		assertEquals(Arrays.asList("Alex: §c§lHey! §7Sorry, but you don't have the permission to do that."), lines(run("join Alex", "cmd Alex minebox"), "Alex: "));
		assertEquals(Arrays.asList("console: §7This command can only be run by a §cPlayer§7!"), lines(run("console minebox"), "console: "));
	}

	@Test
	public void minekeyGivesAdminsOneNamedNuggetWithoutUsage() throws Exception {
		String admin = run("join Steve MineBox.Admin", "cmd Steve minekey", "inv Steve");
		assertEquals(Arrays.asList("Steve: §8[§6Key§8] §7You Have Been Given A Infinite Key."), lines(admin, "Steve: "));
		assertTrue(admin.endsWith("Inventory\n  0: GOLD_NUGGET x1 \"§6Infinite Key\"\n"));
		String refused = run("join Alex", "cmd Alex minekey", "inv Alex");
		assertEquals(Arrays.asList("Alex: §c§lHey! §7Sorry, but you don't have the permission to do that."), lines(refused, "Alex: "));
		assertTrue(refused.endsWith("Inventory\n"));
	}

	@Test
	public void mineworkLaunchesOneFireworkAtThePlayerAndRefusesTheConsole() throws Exception {
		String out = run("join Steve", "cmd Steve minework");
		// The expected text is the stub Firework's printout: the player's location, power 1 and
		// one RED BALL_LARGE effect.
		assertEquals(Arrays.asList("Firework launched at " + server.players.get("Steve").getLocation() + ", power 1, effects [RED BALL_LARGE]"), lines(out, "Firework"));
		assertEquals(Arrays.asList("console: §7This command can only be run by a §cPlayer§7!"), lines(run("console minework"), "console: "));
	}

	@Test
	public void joinGivesUsersOneEnderChest() throws Exception {
		// OPEN already joined Steve, so the second join reuses the same player and fires a second
		// join event; the chest must still be x1, not stacked to x2, and Alex, lacking
		// MineBox.use, gets nothing.
		assertTrue(run(OPEN, "join Steve", "inv Steve").endsWith("Inventory\n" + CHEST));
		assertTrue(run("join Alex", "inv Alex").endsWith("Inventory\n"));
	}

	@Test
	public void rightClickWithAnEnderChestOpensTheMenu() throws Exception {
		String out = run(OPEN, "use Steve 0");
		assertTrue(out.contains("Steve opens MineBox\n  12: REDSTONE_TORCH_ON x1 \"§8§l--->\"\n  13: CHEST x1 \"§8[§7Mine§fBox§8] - Open A Box\"\n"
				+ "  14: REDSTONE_TORCH_ON x1 \"§8§l<---\"\n  27: THIN_GLASS x1 \"§8§l-\"\n"));
		assertTrue(out.endsWith("  44: THIN_GLASS x1 \"§8§l-\"\n"));
		// No inv line ran, so all 21 indented lines come from the menu listing.
		assertEquals(21, lines(out, "  ").size());
		Player steve = server.players.get("Steve");
		PlayerInteractEvent onBlock = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getInventory().getItem(0));
		server.getPluginManager().callEvent(onBlock);
		assertTrue(onBlock.isCancelled());
	}

	@Test
	public void nothingElseOpensTheMenu() throws Exception {
		// Paths that must not open the menu: a plain nugget, an empty slot 2 whose item is null,
		// and Alex, without MineBox.use, using an ender chest.
		run(OPEN, "give Steve gold_nugget", "use Steve 1", "use Steve 2", "join Alex", "give Alex ender_chest", "use Alex 0");
		Player steve = server.players.get("Steve");
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.PHYSICAL, steve.getInventory().getItem(0)));
		assertEquals("Inventory", steve.getOpenInventory().getName());
		assertEquals("Inventory", server.players.get("Alex").getOpenInventory().getName());
	}

	@Test
	public void theChestTakesOneNuggetAndGivesTheRewards() throws Exception {
		// Slot 0 holds the chest and slot 1 two nuggets; clicking slot 13, the Open A Box chest,
		// spends one of them.
		String out = run(OPEN, "give Steve gold_nugget 2", "use Steve 0", "click Steve 13", "inv Steve");
		assertTrue(out.contains("Steve: §8[§7Mine§fBox§8] Opening Box...\n"));
		assertEquals(5, lines(out, "Firework").size());
		assertTrue(out.contains("[MineBox] Steve Has Opened A MineBox!\n"));
		// One nugget remains in slot 1 and the four rewards fill slots 2 to 5.
		assertTrue(out.endsWith(CHEST + "  1: GOLD_NUGGET x1\n  2: DIAMOND x1\n  3: GOLD_INGOT x1\n  4: IRON_INGOT x1\n  5: EMERALD x16\n"));
	}

	@Test
	public void theChestWantsANuggetAndKeepsTheInfiniteKey() throws Exception {
		assertTrue(run(OPEN + " MineBox.Admin", "use Steve 0", "click Steve 13").endsWith("Steve closes MineBox\nSteve: §8[§7Mine§fBox§8] You Need A Key To Open A Box!\n"));
		// Steve keeps MineBox.Admin from the first run; the Infinite Key, in slot 1 after minekey,
		// must survive the opening.
		String out = run("cmd Steve minekey", "use Steve 0", "click Steve 13", "inv Steve");
		assertTrue(out.contains("[MineBox] Steve Has Opened A MineBox!\n"));
		assertTrue(out.contains("  1: GOLD_NUGGET x1 \"§6Infinite Key\"\n"));
	}

	@Test
	public void rewardsOffWarnAndTheOpenCommandRuns() throws Exception {
		config("UseReward: false\nUseOpenCommand: true\nOpenCommand: minekey\n");
		String out = run(OPEN + " MineBox.Admin", "give Steve gold_nugget", "use Steve 0", "click Steve 13", "inv Steve");
		assertTrue(out.contains("[MineBox] [WARN] Rewards Set To False!\n"));
		assertEquals(1, lines(out, "Firework").size());
		// The plain nugget is spent, freeing slot 1, where the key from the OpenCommand minekey
		// then lands.
		assertTrue(out.endsWith(CHEST + "  1: GOLD_NUGGET x1 \"§6Infinite Key\"\n"));
	}

	@Test
	public void anOpenCommandSwitchOtherThanTrueOrFalseIsComplainedOf() throws Exception {
		config("UseOpenCommand: maybe\n");
		String out = run(OPEN, "give Steve gold_nugget", "use Steve 0", "click Steve 13");
		assertTrue(out.contains("[MineBox] UseOpenCommand In Config Is Messed Up! Please Only Use true/false\n"));
	}

	@Test
	public void menuClicksAreCancelledAndOtherInventoriesLeftAlone() throws Exception {
		// Clicking slot 12, a torch, and slot 30, in the lower rows, each closes the menu with a
		// "..." message; each later use reopens it.
		String out = run(OPEN, "use Steve 0", "click Steve 12", "use Steve 0", "click Steve 30", "use Steve 0");
		assertEquals(Arrays.asList("Steve: §8[§7Mine§fBox§8] ...", "Steve: §8[§7Mine§fBox§8] ..."), lines(out, "Steve: "));
		assertEquals(2, lines(out, "Steve closes MineBox").size());
		Player steve = server.players.get("Steve");
		// A click on the reopened menu with no item must be cancelled, while one in Steve's own
		// inventory must be left alone.
		InventoryClickEvent empty = new InventoryClickEvent(steve, steve.getOpenInventory(), steve.getOpenInventory(), null);
		InventoryClickEvent own = new InventoryClickEvent(steve, steve.getInventory(), steve.getInventory(), steve.getInventory().getItem(0));
		server.getPluginManager().callEvent(empty);
		server.getPluginManager().callEvent(own);
		assertTrue(empty.isCancelled());
		assertFalse(own.isCancelled());
		// The empty click also closed the menu, so Steve is back to his own inventory.
		assertEquals("Inventory", steve.getOpenInventory().getName());
	}
}
