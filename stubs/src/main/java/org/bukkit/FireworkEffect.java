// Stand-in for Bukkit's FireworkEffect: one burst of a colour and a shape.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL_LARGE }

	private final String text;

	private FireworkEffect(String text) { this.text = text; }

	public static Builder builder() { return new Builder(); }

	@Override
	public String toString() { return text; }

	public static class Builder {
		private Color color;
		private Type type;

		/**
		 * Replaces the colour; Bukkit's builder adds each colour to a list.
		 */
		public Builder withColor(Color color) { this.color = color; return this; }
		public Builder with(Type type) { this.type = type; return this; }
		public FireworkEffect build() { return new FireworkEffect(color + " " + type); }
	}
}
