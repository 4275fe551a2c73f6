// Stand-in for Bukkit's Inventory: titled slots where like items stack up to 64.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String name;
	private final ItemStack[] slots;

	public Inventory(String name, int size) {
		this.name = name;
		this.slots = new ItemStack[size];
	}

	public String getName() { return name; }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }

	public boolean contains(Material material) {
		for (ItemStack stack : slots) {
			if (stack != null && stack.type == material) return true;
		}
		return false;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> notFitted = new HashMap<>();
		for (int index = 0; index < items.length; index++) {
			ItemStack item = items[index];
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					// Caps every stack at 64; Bukkit uses each material's own maximum stack size.
					int moved = Math.min(left, 64 - slots[i].amount);
					slots[i].amount += moved;
					left -= moved;
				}
			}
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = item.copy(Math.min(left, 64));
					left -= slots[i].amount;
				}
			}
			if (left > 0) notFitted.put(index, item.copy(left));
		}
		return notFitted;
	}

	/**
	 * Returns nothing; Bukkit's removeItem returns a map of what could not be removed.
	 */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
					int taken = Math.min(left, slots[i].amount);
					slots[i].amount -= taken;
					left -= taken;
					if (slots[i].amount == 0) slots[i] = null;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name);
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) text.append("\n  ").append(i).append(": ").append(slots[i]);
		}
		return text.toString();
	}
}
