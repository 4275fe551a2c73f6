package me.BelveBex.MineBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Arrays;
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
}
