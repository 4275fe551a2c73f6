// Stand-in for Bukkit's JavaPlugin: what a plugin gets from the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private String name;
	private FileConfiguration config;
	private final Logger logger = new Logger(null, null) {
		// Prints only the name and message; Bukkit's console also shows the level.
		@Override
		public void log(LogRecord record) { System.out.println("[" + name + "] " + record.getMessage()); }
	};

	public final void init(Server server, String name, File dataFolder) throws IOException {
		this.server = server;
		this.name = name;
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public void onEnable() {}

	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.getCommand(name); }
	public Logger getLogger() { return logger; }
	public FileConfiguration getConfig() { return config; }

	public void saveConfig() {
		try {
			config.save();
		} catch (IOException e) {
			// Throws; Bukkit logs a failed save instead.
			throw new UncheckedIOException(e);
		}
	}
}
