// Stand-in for the Minecraft server: loads one plug-in jar from its plugin.yml, enables it with the
// data folder plugins/<name>, then plays one online player from the lines read on standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {

    private static final List<String> ARMOR = Arrays.asList("boots", "leggings", "chestplate", "helmet");

    private final Server server = new Server();
    private final PrintStream out;
    private final Player player;
    private final JavaPlugin plugin;

    public Main(ClassLoader loader, File serverFolder, PrintStream out) throws Exception {
        this.out = out;
        player = new Player(out);
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        String name = description.getString("name");
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(serverFolder, "plugins/" + name),
                description.getConfigurationSection("commands").getKeys(false));
        plugin.onEnable();
        out.println("Enabled " + name);
    }

    /** Usage: java -jar server.jar <plug-in jar>, then one line per action. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        Main main = new Main(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            main.run(line);
        }
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public Player getPlayer() {
        return player;
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        PlayerInventory inventory = player.getInventory();
        try {
            if (words[0].startsWith("/")) {
                dispatch(player, line.trim().substring(1), false);
            } else if (words[0].equals("tab")) {
                dispatch(player, line.substring(line.indexOf('/') + 1), true);
            } else if (words[0].equals("inv")) {
                for (int i = 0; i < 36; i++) {
                    if (inventory.getItem(i) != null) {
                        out.println(i + ": " + inventory.getItem(i));
                    }
                }
                ItemStack[] armor = inventory.getArmorContents();
                for (int i = 0; i < armor.length; i++) {
                    if (armor[i] != null) {
                        out.println(ARMOR.get(i) + ": " + armor[i]);
                    }
                }
                out.println("held: " + inventory.getHeldItemSlot());
            } else if (words[0].equals("hold")) {
                inventory.setHeldItemSlot(Integer.parseInt(words[1]));
            } else if (words[0].equals("wear")) {
                wear(inventory, Integer.parseInt(words[1]));
            } else if (words[0].equals("kill")) {
                Monster monster = new Monster();
                monster.setKiller(player);
                EntityDeathEvent event = new EntityDeathEvent(monster, new ArrayList<ItemStack>());
                server.getPluginManager().callEvent(event);
                out.println("drops: " + event.getDrops());
            } else if (words[0].equals("hit")) {
                Monster monster = new Monster();
                // "hit frame" hits an entity that is not alive, such as an item frame
                Entity target = words.length > 1 && words[1].equals("frame") ? new Entity() : monster;
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, 4);
                server.getPluginManager().callEvent(event);
                out.println("damage: " + event.getDamage());
                out.println("monster effects: " + monster.getActivePotionEffects() + " fire ticks: " + target.getFireTicks());
                out.println("player effects: " + player.getActivePotionEffects() + " health: " + health(player));
            } else if (words[0].equals("hurt")) {
                Monster monster = new Monster();
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(monster, player, DamageCause.ENTITY_ATTACK,
                        Double.parseDouble(words[1]));
                server.getPluginManager().callEvent(event);
                // Health drops by the event's damage even when a handler cancelled the event,
                // whereas a Bukkit server deals no damage for a cancelled damage event.
                player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
                out.println("damage: " + event.getDamage() + " monster health: " + health(monster) + " player health: " + health(player));
            } else if (words[0].equals("burn")) {
                player.setFireTicks(100);
                EntityDamageEvent event = new EntityDamageEvent(player, DamageCause.FIRE, 1);
                server.getPluginManager().callEvent(event);
                out.println("cancelled: " + event.isCancelled() + " fire ticks: " + player.getFireTicks());
            } else if (words[0].equals("anvil")) {
                InventoryClickEvent event = new InventoryClickEvent(new Inventory(InventoryType.ANVIL),
                        inventory.getItem(Integer.parseInt(words[1])), InventoryAction.PICKUP_ALL);
                server.getPluginManager().callEvent(event);
                out.println("cancelled: " + event.isCancelled());
            } else {
                out.println("Lines: /<command> ..., tab /<command> ..., inv, hold <slot>, wear <slot>, kill, hit [frame], hurt <damage>, burn, anvil <slot>");
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
    }

    /** Runs a command line given without its slash, or prints its completions. */
    public void dispatch(CommandSender sender, String commandLine, boolean tab) {
        String[] words = commandLine.split(" ", tab ? -1 : 0);
        Command command = plugin.getCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            out.println("Unknown command " + words[0]);
        } else if (!tab) {
            // The executor's return value is ignored, and no permission from plugin.yml is
            // checked. A Bukkit server checks that permission before calling the executor and
            // sends the usage text when the executor returns false.
            command.getExecutor().onCommand(sender, command, words[0], args);
        } else if (command.getExecutor() instanceof TabCompleter) {
            out.println(((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], args));
        }
    }

    private void wear(PlayerInventory inventory, int slot) {
        ItemStack item = inventory.getItem(slot);
        String type = item.getType().name();
        int piece = ARMOR.indexOf(type.substring(type.lastIndexOf('_') + 1).toLowerCase());
        if (piece < 0) {
            out.println("Not armor: " + item);
            return;
        }
        ItemStack[] armor = inventory.getArmorContents();
        inventory.setItem(slot, armor[piece]);
        armor[piece] = item;
        inventory.setArmorContents(armor);
    }

    private static String health(LivingEntity entity) {
        return entity.getHealth() + "/" + entity.getMaxHealth();
    }
}
