// Stand-in for Bukkit's Material: the item types MineBox names.
package org.bukkit;

public enum Material {
	AIR, CHEST, ENDER_CHEST, REDSTONE_TORCH_ON, THIN_GLASS, GOLD_NUGGET, DIAMOND, GOLD_INGOT, IRON_INGOT, BRICK,
	DIAMOND_BLOCK, GOLD_BLOCK, IRON_BLOCK, BEACON, OBSIDIAN, EMERALD_BLOCK, EMERALD
}
