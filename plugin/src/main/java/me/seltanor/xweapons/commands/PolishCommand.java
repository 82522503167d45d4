/*
 * Handles the polish command for players: the argument buy hands out polish items, and any other
 * use spends one polish item to mark the held custom armor piece as polished. All item checks and
 * changes go through the plugin's weapons handler, which is fetched from the plugin on each call.
 */
package me.seltanor.xweapons.commands;

import java.util.ArrayList;
import java.util.List;

import me.seltanor.xweapons.XWeapons;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class PolishCommand implements CommandExecutor, TabCompleter {

    private XWeapons plugin;

    public PolishCommand(XWeapons plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders are refused because every later step works on a player's inventory and
        // held item.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cThis command can not be used from terminal!");
            return false;
        }
        Player p = (Player) sender;

        if (args.length!=0 && args[0].equals("buy")) {
            if (!sender.hasPermission("xweapons.buypolish")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            // Gives eight polish items and stops; the polish count and the held item are not
            // checked on this path.
            this.plugin.getWeapons().givePolishItem(p,8);
            return false;
        }
        if (this.plugin.getWeapons().countPolishItem(p)<1) {
            sender.sendMessage("§cYou do not have polish!");
            return false;
        }
        if (p.getItemInHand()!=null && this.plugin.getWeapons().isCustomArmor(p.getItemInHand())) {
            if (this.plugin.getWeapons().isPolished(p.getItemInHand())) {
                sender.sendMessage("§cItem that you are holding is already polished!");
                return false;
            }
            // One polish is removed before the held item is swapped for its polished copy; the
            // message then reads the name from the item now in hand.
            this.plugin.getWeapons().removePolish(p,1);
            p.getInventory().setItemInHand(this.plugin.getWeapons().addPolish(p.getItemInHand()));
            sender.sendMessage("§aSuccessfully polished your " + p.getItemInHand().getItemMeta().getDisplayName()+ "§a!");
            return false;
        } else {
            sender.sendMessage("§cYou have to hold armor in your hand!");
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // No suggestions are offered, not even for buy.
        return new ArrayList<>();
    }
}
