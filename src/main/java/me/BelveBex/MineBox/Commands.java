/*
 * Handles the minebox command for players. A console or other non-player sender gets a refusal, a
 * player holding either the "MineBox.Admin" or "MineBox.admin" permission gets a framed help list
 * naming /minekey and /minebox, and anyone else gets a no-permission notice. Every path returns
 * true, so the server never prints the command's usage text.
 */
package me.BelveBex.MineBox;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements CommandExecutor,Listener {
	
	public static Player p;
	
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Checked first so the cast below cannot fail; the console and command blocks stop
            // here.
            if(!(sender instanceof Player)){
                    sender.sendMessage(ChatColor.GRAY + "This command can only be run by a " + ChatColor.RED + "Player" + ChatColor.GRAY + "!");
                    return true;
            }
            Player p = (Player)sender;
            // label is the alias the sender typed, compared without case; any other label does
            // nothing and still returns true.
            if (label.equalsIgnoreCase("minebox")){
            	// Tested before the lower-case spelling, so a player holding both gets the list
            	// once, from this branch.
            	if (p.hasPermission("MineBox.Admin")) {
            		// The & codes become colour codes through translateAlternateColorCodes; the
            		// lines with only a space set the entries apart.
            		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7Commands For MineBox"));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7/minekey"));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7/minebox"));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
           			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7Commands For MineBox"));
            	} else if (p.hasPermission("MineBox.admin")) {
	            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7Commands For MineBox"));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7/minekey"));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7/minebox"));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7 "));
	    			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&7Mine&fBox&8] &7Commands For MineBox"));
            	} else {
            	    // Players holding neither spelling land here.
            	    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHey! &7Sorry, but you don't have the permission to do that."));
            	}
            }
            return true;
    }
}
