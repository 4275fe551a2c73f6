// Stand-in for Bukkit's Player: a name, permissions, an inventory and the inventory on screen.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory("Inventory", 36);
	private final Location location = new Location(0, 64, 0);
	private Inventory open;

	public Player(Server server, String name, List<String> permissions) {
		this.server = server;
		this.name = name;
		for (String permission : permissions) this.permissions.add(permission.toLowerCase());
	}

	public String getName() { return name; }
	public boolean hasPermission(String permission) { return permissions.contains(permission.toLowerCase()); }
	public Inventory getInventory() { return inventory; }
	/**
	 * Gives the player's own inventory when no menu is open; Bukkit returns an InventoryView, not
	 * an Inventory.
	 */
	public Inventory getOpenInventory() { return open != null ? open : inventory; }
	public World getWorld() { return server.world; }
	public Location getLocation() { return location; }
	public void performCommand(String line) { server.dispatch(this, line); }

	@Override
	public void sendMessage(String message) { System.out.println(name + ": " + message); }

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opens " + inventory);
	}

	public void closeInventory() {
		if (open != null) System.out.println(name + " closes " + open.getName());
		open = null;
	}
}
