/*
 * Handles the minekey command: a player with the MineBox.Admin permission receives one gold nugget
 * renamed "Infinite Key" in gold, others get a no-permission notice, and non-player senders are
 * refused. The item is built fresh on each call and carries only a display name.
 */
package me.BelveBex.MineBox;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements CommandExecutor,Listener {
	
	public static Player p;

		@Override
	    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	            if(!(sender instanceof Player)){
	                    sender.sendMessage(ChatColor.GRAY + "This command can only be run by a " + ChatColor.RED + "Player" + ChatColor.GRAY + "!");
	                    return true;
	            }
	            //we know for sure sender is a player now so cast it.
	            Player p = (Player)sender;
	            // Only the minekey label acts; others fall through to return true.
	            if (label.equalsIgnoreCase("minekey")){
	            	if (p.hasPermission("MineBox.Admin")) {
		            	ItemStack Key = new ItemStack(Material.GOLD_NUGGET);
		        		ItemMeta KeyMeta = Key.getItemMeta();
		        		KeyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&6Infinite Key"));
		        		// The edited meta takes effect only once it is set back on the stack.
		        		Key.setItemMeta(KeyMeta);
		        		// addItem returns what did not fit, so the message shows only when the key fit.
		        		if (p.getInventory().addItem(Key).isEmpty())
		        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&6Key&8] &7You Have Been Given A Infinite Key."));
	            	} else {
            	    	// Only the exact MineBox.Admin spelling is tested here, while the minebox
            	    	// command also accepts MineBox.admin.
            	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHey! &7Sorry, but you don't have the permission to do that."));
	            	}
	            }
	            // Returning true on every path keeps the server from showing usage text.
	            return true;
	    }
	}
