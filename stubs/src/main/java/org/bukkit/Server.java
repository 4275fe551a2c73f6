// Stand-in for the Bukkit server: loads a plugin as a server does, and its console plays the players' part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = message -> System.out.println("console: " + message);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line);
			try {
				server.run(line.trim());
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Enables the plugin straight after building it; Bukkit calls onLoad first, which this stub
	 * never does.
	 */
	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		String name = (String) description.get("name");
		plugin.init(this, name, new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public Command getCommand(String name) { return commands.get(name); }

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		if (commands.containsKey(label)) commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		else sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/**
	 * Acts out one console line, verb then player name then arguments: join with permissions, cmd,
	 * console, give, use a slot as a right click in the air, click a slot of the open inventory,
	 * or inv; Bukkit's Server has no such method.
	 */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split("\\s+");
		List<String> rest = Arrays.asList(words).subList(Math.min(2, words.length), words.length);
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = players.computeIfAbsent(words[1], name -> new Player(this, name, rest));
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "cmd":
			player.performCommand(String.join(" ", rest));
			break;
		case "console":
			dispatch(console, line.split("\\s+", 2)[1]);
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "use":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(words[2]))));
			break;
		case "click":
			Inventory screen = player.getOpenInventory();
			pluginManager.callEvent(new InventoryClickEvent(player, screen, screen, screen.getItem(Integer.parseInt(words[2]))));
			break;
		case "inv":
			System.out.println(player.getInventory());
			break;
		default:
			System.out.println("Unknown line: " + line);
		}
	}
}
