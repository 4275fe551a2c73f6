/*
 * Runs a command that, for a player sender, spawns one firework at the player's location carrying
 * a single large red ball burst at power 1; any other sender, such as the console, gets a grey and
 * red refusal and nothing is spawned.
 */
package me.BelveBex.MineBox;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireWork implements CommandExecutor,Listener {

	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if(!(sender instanceof Player)){
                    sender.sendMessage(ChatColor.GRAY + "This command can only be run by a " + ChatColor.RED + "Player" + ChatColor.GRAY + "!");
                    // Returning true keeps Bukkit from also sending the command's usage text.
                    return true;
            }
            Player p = (Player)sender;
            Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
            FireworkMeta fwMeta = fw.getFireworkMeta();
            fwMeta.addEffect(FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL_LARGE).build());
            fwMeta.setPower(1);
            fw.setFireworkMeta(fwMeta);
            return true;
    }
}
