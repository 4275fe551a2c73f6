// Stand-in for Bukkit's PlayerInteractEvent: a player uses what is in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private final ItemStack item;
	private boolean cancelled;

	/**
	 * Has no clicked block or face, which Bukkit's constructor also takes.
	 */
	public PlayerInteractEvent(Player player, Action action, ItemStack item) {
		this.player = player;
		this.action = action;
		this.item = item;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
