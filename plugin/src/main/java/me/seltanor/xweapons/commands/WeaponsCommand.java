/*
 * Routes the xweapons subcommands: help, listing armor sets and weapons, buying armor or weapons
 * with X Tokens, handing out armor, weapons, X Tokens or polish at no cost, and reload. Every
 * item, price and name comes from the shared Weapons instance, so what reload changes is what
 * later commands and completions see. Subcommand names match without regard to case, and each
 * branch checks its own permission before acting. Tab completion suggests subcommands first, then
 * set or weapon names or stack amounts, then armor pieces, each filtered by the typed prefix.
 */
package me.seltanor.xweapons.commands;

import java.util.ArrayList;
import java.util.List;

import me.seltanor.xweapons.Weapons;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WeaponsCommand implements CommandExecutor, TabCompleter {

    /**
     * Shared source of item definitions, prices and token handling, used by both command handling
     * and tab completion.
     */
    private Weapons weapons;

    public WeaponsCommand(Weapons weapons) {
        this.weapons = weapons;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders always end here, so later branches can cast the sender to Player
        // without a check; no arguments or help also land here, and the usage lines are shown only
        // with the help permission.
        if (args.length==0 || args[0].equals("help") || (!(sender instanceof Player))) {
            if (sender.hasPermission("customarmors.help")) {
                sender.sendMessage("/xweapons list");
                sender.sendMessage("/xweapons buyArmor <set> <piece>");
                sender.sendMessage("/xweapons buyWeapon <weapon>");
                sender.sendMessage("/xweapons getArmor <set> <piece>");
                sender.sendMessage("/xweapons getWeapon <weapon>");
                sender.sendMessage("/xweapons getXTokens <amount>");
                sender.sendMessage("/xweapons getPolish <amount>");
                sender.sendMessage("/xweapons reload");
            }
            return false;
        }

        // The argument count is part of the match, so buyarmor with too few or too many arguments
        // falls through every other branch to the unknown-argument message.
        if (args[0].equalsIgnoreCase("buyarmor") && args.length==3) {
            if (!sender.hasPermission("xweapons.buyarmor")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            String set = args[1], piece = args[2];
            // The set is checked before the piece, so an unknown set reports the set name and
            // never looks up the piece.
            if (!weapons.setExists(set)) {
                sender.sendMessage("§fSet §c" + set.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            if (!weapons.pieceExists(set,piece)) {
                sender.sendMessage("§fPiece §c" + piece.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            // The cast holds because non-player senders were answered by the help branch above.
            Player p = (Player) sender;
            // A negative price marks an item that cannot be bought; a price of zero passes this
            // check.
            int price = weapons.getPrice(set,piece);
            if (price<0) {
                sender.sendMessage("§cSorry this is not buyable!");
                return false;
            }
            // The shortfall shown is the price minus current tokens, for example a price of 50
            // with 30 tokens reports 20 more.
            if (weapons.countXTokens(p)<price) {
                sender.sendMessage("§cYou do not have enough §4§lX §fTokens§c (You need§f " + (price-weapons.countXTokens(p)) + "§c more)!");
                return false;
            }
            // firstEmpty returns -1 when no slot is free; this check comes before tokens are
            // removed, so a full inventory stops the purchase with the tokens untouched.
            if (p.getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            // Tokens are taken only after every check has passed, then the item is built and
            // added.
            weapons.removeXTokens(p,price);
            ItemStack item = weapons.getArmor(set,piece);
            p.getInventory().addItem(item);
            sender.sendMessage("§aSuccessfully bought " + item.getItemMeta().getDisplayName() + "§a for §f" + price + " §4§lX§f Tokens§a!");
            return false;
        } else if (args[0].equalsIgnoreCase("buyWeapon") && args.length==2) {
            if (!sender.hasPermission("xweapons.buyweapon")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            String weapon = args[1];
            if (!weapons.weaponExists(weapon)) {
                sender.sendMessage("§fWeapon §c" + weapon.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            Player p = (Player) sender;
            int price = weapons.getWeaponPrice(weapon);
            if (price<0) {
                sender.sendMessage("§cSorry this is not buyable!");
                return false;
            }
            if (weapons.countXTokens(p)<price) {
                sender.sendMessage("§cYou do not have enough §4§lX §fTokens§c (You need§f " + (price-weapons.countXTokens(p)) + "§c more)!");
                return false;
            }
            if (p.getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            weapons.removeXTokens(p,price);
            ItemStack item = weapons.getWeapon(weapon);
            p.getInventory().addItem(item);
            sender.sendMessage("§aSuccessfully bought " + item.getItemMeta().getDisplayName() + "§a for §f" + price + " §4§lX§f Tokens§a!");
            return false;
        } else if (args.length==3 && args[0].equalsIgnoreCase("getArmor")) {
            if (!sender.hasPermission("xweapons.getArmor")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            String set = args[1], piece = args[2];
            if (!weapons.setExists(set)) {
                sender.sendMessage("§fSet §c" + set.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            if (!weapons.pieceExists(set,piece)) {
                sender.sendMessage("§fPiece §c" + piece.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            if (((Player) sender).getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            ItemStack item = weapons.getArmor(set,piece);
            ((Player) sender).getInventory().addItem(item);
            sender.sendMessage("§aYou've got " + item.getItemMeta().getDisplayName() + "§r§a!");
            return false;
        } else if (args.length==2 && args[0].equalsIgnoreCase("getWeapon")) {
            if (!sender.hasPermission("xweapons.getweapon")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            String weapon = args[1];
            if (!weapons.weaponExists(weapon)) {
                sender.sendMessage("§fWeapon §c" + weapon.toLowerCase() + " §fdoes not exist!");
                return false;
            }
            if (((Player) sender).getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            ItemStack item = weapons.getWeapon(weapon);
            ((Player) sender).getInventory().addItem(item);
            sender.sendMessage("§aYou've got " + item.getItemMeta().getDisplayName() + "§r§a!");
            return false;
        } else if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("xweapons.reload")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            weapons.refreshData();
            sender.sendMessage("§aCustom Weapons successfully reloaded!");
            return false;
        } else if (args[0].equalsIgnoreCase("list") && sender.hasPermission("customarmors.list")) {
            if (!sender.hasPermission("xweapons.list")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            sender.sendMessage("§7Armors:");
            // Armor sets are listed first, then weapons, one name per message.
            for (String s : weapons.getArmors()) {
                sender.sendMessage("§7- " + s);
            }
            sender.sendMessage("§7Weapons:");
            for (String s : weapons.getWeapons()) {
                sender.sendMessage("§7- " + s);
            }
            return false;
        } else if (args.length>=1 && args[0].equalsIgnoreCase("getXTokens")) {
            if (!sender.hasPermission("xweapons.getxtokens")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            // The amount defaults to one when no number is given; any parse failure, such as a
            // word or a value outside int range, stops with an error before anything is given.
            int amount = 1;
            if (args.length>=2)
                try {
                    amount = Integer.parseInt(args[1]);
                } catch (Exception e) {
                    sender.sendMessage("§cYou have to specify a number!");
                    return false;
                }
            if (((Player) sender).getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            // The amount is set on the stack returned by getXToken before it is added to the
            // inventory.
            ItemStack item = weapons.getXToken();
            item.setAmount(amount);
            // Any amount other than one adds s to the display name, so 5 shows the name plus s;
            // the message is sent before the stack is added.
            String name = (amount==1) ? item.getItemMeta().getDisplayName() : item.getItemMeta().getDisplayName() + "s";
            sender.sendMessage("§aYou've got "+ amount + " " + name + "§r§a!");
            ((Player) sender).getInventory().addItem(item);
            return false;
        } else if (args.length>=1 && args[0].equalsIgnoreCase("getPolish")) {
            if (!sender.hasPermission("xweapons.getpolish")) {
                sender.sendMessage("§cYou do not have permission to do that");
                return false;
            }
            // Same amount parsing and defaults as getXTokens.
            int amount = 1;
            if (args.length>=2)
                try {
                    amount = Integer.parseInt(args[1]);
                } catch (Exception e) {
                    sender.sendMessage("§cYou have to specify a number!");
                    return false;
                }
            if (((Player) sender).getInventory().firstEmpty()==-1) {
                sender.sendMessage("§cYour inventory is full! Empty it and try again...");
                return false;
            }
            ItemStack item = weapons.getPolish();
            item.setAmount(amount);
            // The plural form here adds es instead of s.
            String name = (amount==1) ? item.getItemMeta().getDisplayName() : item.getItemMeta().getDisplayName() + "es";
            sender.sendMessage("§aYou've got "+ amount + " " + name + "§r§a!");
            ((Player) sender).getInventory().addItem(item);
            return false;
        } else {
            sender.sendMessage("§cUnknown argument!");
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        ArrayList<String> list = new ArrayList<>();
        // Each subcommand the sender may use is offered when its lowercase name starts with the
        // typed text in lowercase, so bu offers buyArmor and buyWeapon, and an empty argument
        // offers every permitted one.
        if (args.length==1) {
            if (sender.hasPermission("xweapons.list"))
                if (args[0].isEmpty() || ("list".startsWith(args[0].toLowerCase())))
                    list.add("list");
            if (sender.hasPermission("xweapons.buyarmor"))
                if (args[0].isEmpty() || ("buyarmor".startsWith(args[0].toLowerCase())))
                    list.add("buyArmor");
            if (sender.hasPermission("xweapons.buyweapon"))
                if (args[0].isEmpty() || ("buyweapon".startsWith(args[0].toLowerCase())))
                    list.add("buyWeapon");
            if (sender.hasPermission("xweapons.getarmor"))
                if (args[0].isEmpty() || ("getarmor".startsWith(args[0].toLowerCase())))
                    list.add("getArmor");
            if (sender.hasPermission("xweapons.getweapon"))
                if (args[0].isEmpty() || ("getweapon".startsWith(args[0].toLowerCase())))
                    list.add("getWeapon");
            if (sender.hasPermission("xweapons.getxtokens"))
                if (args[0].isEmpty() || ("getxtokens".startsWith(args[0].toLowerCase())))
                    list.add("getXTokens");
            if (sender.hasPermission("xweapons.getpolish"))
                if (args[0].isEmpty() || ("getpolish".startsWith(args[0].toLowerCase())))
                    list.add("getPolish");
            if (sender.hasPermission("xweapons.reload"))
                if (args[0].isEmpty() || ("reload".startsWith(args[0].toLowerCase())))
                    list.add("reload");
            return list;
        } else if (args.length==2) {
            // After an armor subcommand, the second argument offers set names whose lowercase form
            // starts with the typed text.
            if ((args[0].equalsIgnoreCase("buyarmor") && sender.hasPermission("xweapons.buyarmor")) || (args[0].equalsIgnoreCase("getarmor") && sender.hasPermission("customarmors.getarmor"))) {
                for (String s : weapons.getArmors()) {
                    if (args[1].isEmpty() || (s.toLowerCase().startsWith(args[1].toLowerCase())))
                        list.add(s);
                }
                return list;
            } else if ((args[0].equalsIgnoreCase("buyweapon") && sender.hasPermission("xweapons.buyweapon")) || (args[0].equalsIgnoreCase("getweapon") && sender.hasPermission("customarmors.getweapon"))) {
                for (String s : weapons.getWeapons()) {
                    if (args[1].isEmpty() || (s.toLowerCase().startsWith(args[1].toLowerCase())))
                        list.add(s);
                }
                return list;
            } else if ((args[0].equalsIgnoreCase("getxtokens") && sender.hasPermission("xweapons.getxtokens"))
                    || (args[0].equalsIgnoreCase("getpolish") && sender.hasPermission("xweapons.getpolish"))) {
                // Amount suggestions run from 1 to 64 and are matched as text, so typing 1 offers
                // 1 and 10 to 19, and typing 6 offers 6 and 60 to 64.
                for (int i=1;i<=64;i++) {
                    if (args[1].isEmpty() || ((i+"").startsWith(args[1].toLowerCase())))
                        list.add(i+"");
                }
                return list;
            }
        } else if (args.length==3) {
            // The third argument offers the pieces of the set named in the second argument,
            // filtered by the same prefix rule.
            if (((args[0].equalsIgnoreCase("buyarmor") && sender.hasPermission("xweapons.buyarmor")) || (args[0].equalsIgnoreCase("getarmor") && sender.hasPermission("customarmors.getarmor")))) {
                for (String s : weapons.getPieces(args[1])) {
                    if (args[2].isEmpty() || (s.toLowerCase().startsWith(args[2].toLowerCase())))
                        list.add(s);
                }
                return list;
            }
        }
        // Any other argument position or subcommand gets no suggestions.
        return new ArrayList<>();
    }
}
