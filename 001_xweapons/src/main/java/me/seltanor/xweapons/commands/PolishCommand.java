/*
 * Lets a player spend one polish item to mark the custom armor held in hand as polished, or, with
 * the argument buy, receive eight polish items. Checks run in a fixed order: player sender, polish
 * in inventory, custom armor in hand, not yet polished. Each failed check sends a red message and
 * stops before anything is consumed.
 */
package me.seltanor.xweapons.commands;

import me.seltanor.xweapons.XWeapons;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PolishCommand implements CommandExecutor {
	private XWeapons plugin;
	public PolishCommand(XWeapons plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cThis command can not be used from terminal!");
			return false;
		}
		Player p = (Player)sender;
		// Any first argument other than buy is ignored, and the polish path runs instead.
		if (args.length != 0 && args[0].equals("buy")){
			if (!sender.hasPermission("xweapons.buypolish")){
				sender.sendMessage("§cYou do not have permission to do that");
				return false;
			}
			plugin.getWeapons().givePolishItem(p, 8);
			return false;
		}
		if (plugin.getWeapons().countPolishItem(p) < 1){
			sender.sendMessage("§cYou do not have polish!");
			return false;
		}
		if (p.getItemInHand() == null || !plugin.getWeapons().isCustomArmor(p.getItemInHand())){
			sender.sendMessage("§cYou have to hold armor in your hand!");
			return false;
		}
		if (plugin.getWeapons().isPolished(p.getItemInHand())){
			sender.sendMessage("§cItem that you are holding is already polished!");
			return false;
		}
		// One polish is removed before the held item is replaced by the stack addPolish returns,
		// so the message below reads the name from that new item.
		plugin.getWeapons().removePolish(p, 1);
		p.getInventory().setItemInHand(plugin.getWeapons().addPolish(p.getItemInHand()));
		sender.sendMessage("§aSuccessfully polished your " + p.getItemInHand().getItemMeta().getDisplayName() + "§a!");
		return false;
	}
	
}
