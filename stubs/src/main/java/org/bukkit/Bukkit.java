// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(title, size); }
}
