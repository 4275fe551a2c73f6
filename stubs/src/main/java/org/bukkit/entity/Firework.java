// Stand-in for Bukkit's Firework entity: setting its meta launches it, and the console shows it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	private final Location location;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) { this.location = location; }

	public FireworkMeta getFireworkMeta() { return meta; }

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		System.out.println("Firework launched at " + location + ", " + meta);
	}
}
