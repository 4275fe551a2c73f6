package me.BelveBex.MineBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MineBoxTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final Server server = new Server();
	private boolean loaded;

	/** Loads the plugin on first use as the console does, then runs console lines and returns what they print. */
	private String run(String... lines) throws Exception {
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
		Map<String, Object> written = new Yaml().load(new FileInputStream(new File(plugins.getRoot(), "MineBox/config.yml")));
		assertTrue(written.keySet().containsAll(Arrays.asList("Prefix", "GuiPrefix", "UseReward", "Diamond", "Gold", "Iron", "Brick",
				"Diamond_Block", "Gold_Block", "Iron_Block", "Beacon", "Obsidian", "Emerald_Block", "Emerald", "UseOpenCommand", "OpenCommand")));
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
		assertEquals(Arrays.asList("Firework launched at " + server.players.get("Steve").getLocation() + ", power 1, effects [RED BALL_LARGE]"), lines(out, "Firework"));
		assertEquals(Arrays.asList("console: §7This command can only be run by a §cPlayer§7!"), lines(run("console minework"), "console: "));
	}
}
