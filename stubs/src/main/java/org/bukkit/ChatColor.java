// Stand-in for Bukkit's ChatColor: the section-sign colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00A7" + code; }

	/**
	 * Keeps upper-case code letters; Bukkit lowercases them.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}

	public static String stripColor(String text) { return text.replaceAll("(?i)\u00A7[0-9a-fk-or]", ""); }
}
