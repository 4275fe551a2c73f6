// Stand-in for Bukkit's plugin configuration: config.yml in the data folder, with the plugin's own config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		if (file.exists()) {
			try (InputStream in = Files.newInputStream(file.toPath())) {
				values.putAll(new Yaml().<Map<String, Object>>load(in));
			}
		}
	}

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy) defaults.forEach(values::putIfAbsent);
	}

	/**
	 * Reads values alone, so a key missing from config.yml gives null before copyDefaults(true);
	 * Bukkit falls back to the defaults.
	 */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes(StandardCharsets.UTF_8));
	}
}
