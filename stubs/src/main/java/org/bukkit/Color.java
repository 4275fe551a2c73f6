// Stand-in for Bukkit's firework colours.
package org.bukkit;

public enum Color {
	RED
}
