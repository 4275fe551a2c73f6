// Stand-in for Bukkit's ItemStack: a material, an amount and a display name.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	int amount;
	private String displayName;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	/**
	 * True only with a display name, the sole meta kept here; Bukkit counts any non-default meta.
	 */
	public boolean hasItemMeta() { return displayName != null; }
	public void setItemMeta(ItemMeta meta) { displayName = meta.getDisplayName(); }

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	boolean isSimilar(ItemStack other) { return type == other.type && Objects.equals(displayName, other.displayName); }

	ItemStack copy(int amount) {
		ItemStack copy = new ItemStack(type, amount);
		copy.displayName = displayName;
		return copy;
	}

	@Override
	public String toString() { return type + " x" + amount + (displayName == null ? "" : " \"" + displayName + "\""); }
}
