/*
 * Loads armor and weapon definitions from armors.yml and weapons.yml in the plugin's data folder,
 * builds tagged items from them, and reads those tags back to look up effects per item and per
 * player. Items built by getArmor and getWeapon carry an NBT string holding their config key, and
 * getArmorType and getWeaponType recover that key so the effect methods can read paths such as
 * "armors.<key>.effects". Player totals combine the held item with the four armor slots. Token and
 * polish items are plain items marked with boolean NBT flags, and a polished flag adds a
 * damage-reduction entry to an armor piece's special effects.
 */
package me.seltanor.xweapons;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.NBTTagString;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffectType;

public class Weapons {
  
  /**
   * File handles and loaded configurations, replaced on every refreshData call; every lookup reads
   * the armors and weapons fields, so refreshData must have run first, which the constructor
   * ensures.
   */
  private File armorsFile;
  private FileConfiguration armors;
  private File weaponsFile;
  private FileConfiguration weapons;
  
  private XWeapons plugin;
  
  public Weapons(XWeapons plugin) {
    this.plugin = plugin;
    refreshData();
  }
  
  /**
   * Reloads both configurations from disk, so edits to the YAML files take effect without a
   * restart.
   */
  public void refreshData() {
    this.armorsFile = new File(plugin.getDataFolder() + "/armors.yml");
    this.armors = YamlConfiguration.loadConfiguration(this.armorsFile);
    // When the file is absent, the empty configuration is saved first to create it, plugin.copy is
    // given the bundled resource of the same name and the file, and the configuration is reloaded
    // from that file.
    if(!this.armorsFile.exists()) {
      saveArmors();
      plugin.copy(plugin.getResource("armors.yml"), this.armorsFile);
      this.armors = YamlConfiguration.loadConfiguration(this.armorsFile);
    }
    this.weaponsFile = new File(plugin.getDataFolder() + "/weapons.yml");
    this.weapons = YamlConfiguration.loadConfiguration(this.weaponsFile);
    if(!this.weaponsFile.exists()) {
      saveWeapons();
      plugin.copy(plugin.getResource("weapons.yml"), this.weaponsFile);
      this.weapons = YamlConfiguration.loadConfiguration(this.weaponsFile);
    }
  }
  
  /**
   * An IOException is only printed, so a failed save leaves the in-memory configuration in use.
   */
  private void saveArmors() {
    try {
      this.armors.save(armorsFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  private void saveWeapons() {
    try {
      this.weapons.save(weaponsFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds potion-effect chances for a player: the held weapon's values are put first, the
   * helmet's values then replace any entry of the same type, and the chestplate, leggings and
   * boots add to whatever total is already there. For example, SPEED of 10 on the helmet and 20 on
   * the boots gives 30.
   */
  public HashMap<PotionEffectType, Integer> getPlayerEffects(Player p) {
    HashMap<PotionEffectType, Integer> mapa = new HashMap<PotionEffectType, Integer>();
    if(p.getItemInHand() != null) {
      for(PotionEffectType type : getWeaponEffects(p.getItemInHand()).keySet()) {
        int level = getWeaponEffects(p.getItemInHand()).get(type);
        mapa.put(type, level);
      }
    }
    if(p.getInventory().getHelmet() != null) {
      for(PotionEffectType type : getPieceEffects(p.getInventory().getHelmet()).keySet()) {
        int level = getPieceEffects(p.getInventory().getHelmet()).get(type);
        mapa.put(type, level);
      }
    }
    if(p.getInventory().getChestplate() != null) {
      for(PotionEffectType type : getPieceEffects(p.getInventory().getChestplate()).keySet()) {
        int level = getPieceEffects(p.getInventory().getChestplate()).get(type);
        if(mapa.containsKey(type)) {
          level += mapa.get(type);
        }
        mapa.put(type, level);
      }
    }
    if(p.getInventory().getLeggings() != null) {
      for(PotionEffectType type : getPieceEffects(p.getInventory().getLeggings()).keySet()) {
        int level = getPieceEffects(p.getInventory().getLeggings()).get(type);
        if(mapa.containsKey(type)) {
          level += mapa.get(type);
        }
        mapa.put(type, level);
      }
    }
    if(p.getInventory().getBoots() != null) {
      for(PotionEffectType type : getPieceEffects(p.getInventory().getBoots()).keySet()) {
        int level = getPieceEffects(p.getInventory().getBoots()).get(type);
        if(mapa.containsKey(type)) {
         level += mapa.get(type);
        }
        mapa.put(type, level);
      }
    }
    return mapa;
  }
  
  /**
   * Sums special-effect values over the held item and all four armor slots, so two pieces with "5%
   * REDUCED DAMAGE" give REDUCED DAMAGE 10.
   */
  public HashMap<String, Integer> getPlayerSpecialEffects(Player p) {
    HashMap<String, Integer> mapa = new HashMap<String, Integer>();
    if(p.getItemInHand() != null) {
      for(String s : getWeaponSpecialEffects(p.getItemInHand()).keySet()) {
        int value = getWeaponSpecialEffects(p.getItemInHand()).get(s);
        if(mapa.containsKey(s)) {
          value += mapa.get(s);
        }
        mapa.put(s, value);
      }
    }
    if(p.getInventory().getHelmet() != null) {
      for(String s : getPieceSpecialEffects(p.getInventory().getHelmet()).keySet()) {
        int value = getPieceSpecialEffects(p.getInventory().getHelmet()).get(s);
        if(mapa.containsKey(s)) {
          value += mapa.get(s);
        }
        mapa.put(s, value);
      }
    }
    if(p.getInventory().getChestplate() != null) {
      for(String s : getPieceSpecialEffects(p.getInventory().getChestplate()).keySet()) {
        int value = getPieceSpecialEffects(p.getInventory().getChestplate()).get(s);
        if(mapa.containsKey(s)) {
          value += mapa.get(s);
        }
        mapa.put(s, value);
      }
    }
    if(p.getInventory().getLeggings() != null) {
      for(String s : getPieceSpecialEffects(p.getInventory().getLeggings()).keySet()) {
        int value = getPieceSpecialEffects(p.getInventory().getLeggings()).get(s);
        if(mapa.containsKey(s)) {
          value += mapa.get(s);
        }
        mapa.put(s, value);
      }
    }
    if(p.getInventory().getBoots() != null) {
      for(String s : getPieceSpecialEffects(p.getInventory().getBoots()).keySet()) {
        int value = getPieceSpecialEffects(p.getInventory().getBoots()).get(s);
        if(mapa.containsKey(s)) {
          value += mapa.get(s);
        }
        mapa.put(s, value);
      }
    }
    return mapa;
  }
  
  /**
   * Each "effects" entry has the form "<number>% <POTION_NAME>" and is split on "% ", keyed by the
   * piece's "set.piece" key from NBT. An entry naming an unknown effect is logged and skipped.
   */
  public HashMap<PotionEffectType, Integer> getPieceEffects(ItemStack item) {
    HashMap<PotionEffectType, Integer> mapa = new HashMap<PotionEffectType, Integer>();
    if(armors.getStringList("armors." + getArmorType(item) + ".effects") == null) {
      return mapa;
    }
    for(String s : armors.getStringList("armors." + getArmorType(item) + ".effects")) {
      try {
        PotionEffectType type = PotionEffectType.getByName(s.split("% ")[1]);
        if(type == null) {
          plugin.getLogger().warning("Potion Effect " + s.split("% ")[1] + " does not exist!");
          continue;
        }
        // The configured number is multiplied by the stack size, so "20% SPEED" on a stack of 2
        // gives 40; a later entry of the same type replaces an earlier one.
        int chance = Integer.parseInt(s.split("% ")[0]) * item.getAmount();
        mapa.put(type, chance);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mapa;
  }
  
  /**
   * Same parsing as getPieceEffects, but keyed by the weapon name under "weapons." instead of the
   * armor key.
   */
  public HashMap<PotionEffectType, Integer> getWeaponEffects(ItemStack item) {
    HashMap<PotionEffectType, Integer> mapa = new HashMap<PotionEffectType, Integer>();
    if(weapons.getStringList("weapons." + getWeaponType(item) + ".effects") == null) {
      return mapa;
    }
    for(String s : weapons.getStringList("weapons." + getWeaponType(item) + ".effects")) {
      try {
        PotionEffectType type = PotionEffectType.getByName(s.split("% ")[1]);
        if(type == null) {
          plugin.getLogger().warning("Potion Effect " + s.split("% ")[1] + " does not exist!");
           continue;
        }
        int chance = Integer.parseInt(s.split("% ")[0]) * item.getAmount();
        mapa.put(type, chance);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mapa;
  }
  
  /**
   * Parses "special-effects" entries of the form "<number>% <NAME>" into name-to-value pairs,
   * summing duplicate names within the list.
   */
  public HashMap<String, Integer> getPieceSpecialEffects(ItemStack item) {
    HashMap<String, Integer> mapa = new HashMap<String, Integer>();
    if(armors.getStringList("armors." + getArmorType(item) + ".special-effects") == null) {
      return mapa;
    }
    
    ArrayList<String> lista = (ArrayList<String>) armors.getStringList("armors." + getArmorType(item) + ".special-effects");
    // A polished piece gains one extra entry built from polish-damage-reduction; with a value of
    // 10 it becomes "10% REDUCED DAMAGE", which adds 10 to any configured REDUCED DAMAGE entry.
    if(isPolished(item)) {
      lista.add(armors.getInt("armors." + getArmorType(item) + ".polish-damage-reduction") + "% REDUCED DAMAGE");
    }
    for(String s : lista) {
      try {
        int value = Integer.parseInt(s.split("% ")[0]);
        if(mapa.containsKey(s.split("% ")[1])) {
          value += mapa.get(s.split("% ")[1]);
        }
        mapa.put(s.split("% ")[1], value);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mapa;
  }
  
  /**
   * Unlike the armor version, a duplicate name here replaces the earlier value instead of adding
   * to it, and the stack size is not applied.
   */
  public HashMap<String, Integer> getWeaponSpecialEffects(ItemStack item) {
    HashMap<String, Integer> mapa = new HashMap<String, Integer>();
    if(weapons.getStringList("weapons." + getWeaponType(item) + ".special-effects") == null) {
      return mapa;
    }
    for(String s : weapons.getStringList("weapons." + getWeaponType(item) + ".special-effects")) {
      try {
         int value = Integer.parseInt(s.split("% ")[0]);
         mapa.put(s.split("% ")[1], value);
      } catch (Exception e) {
         e.printStackTrace();
      }
    }
    return mapa;
  }
  
  /**
   * These checks need a configuration section at the path; a plain value under the same key does
   * not count.
   */
  public boolean setExists(String set) {
    return armors.isConfigurationSection("armors." + set);
  }
  
  public boolean pieceExists(String set, String piece) {
    return armors.isConfigurationSection("armors." + set + "." + piece);
  }
  
  public boolean weaponExists(String weapon) {
    return weapons.isConfigurationSection("weapons." + weapon);
  }
  
  /**
   * Builds an armor item from its config section: material from "type", display name and lore with
   * '&' turned into the '§' colour prefix, optional leather colour and enchantments, then NBT
   * tags. Returns null when the set or piece has no section.
   */
  public ItemStack getArmor(String set, String piece) {
    if(!pieceExists(set,piece)) {
      return null;
    }
    ItemStack item = new ItemStack(Material.getMaterial(armors.getString("armors." + set + "." + piece + ".type")));
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName(armors.getString("armors." + set + "." + piece + ".name").replace('&', '§'));
    if(armors.getStringList("armors." + set + "." + piece + ".lore") != null) {
      ArrayList<String> lore = new ArrayList<String>();
      for(String s : armors.getStringList("armors." + set + "." + piece + ".lore")) {
        lore.add(s.replace('&', '§'));
      }
      itemMeta.setLore(lore);
    }
    item.setItemMeta(itemMeta);
    // Colour is applied only when the material name contains LEATHER and a "color" string is set,
    // since only leather armor has LeatherArmorMeta.
    if(item.getType().toString().contains("LEATHER")) {
      if(armors.getString("armors." + set + "." + piece + ".color") != null) {
        LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
        leatherMeta.setColor(plugin.getColor(armors.getString("armors." + set + "." + piece + ".color")));
        item.setItemMeta(leatherMeta);
      }
    }
    if(armors.getStringList("armors." + set + "." + piece + ".enchants") != null) {
      // Enchant entries use "<name>:<level>", e.g. "sharpness:3" looks up SHARPNESS at level 3;
      // the name is upper-cased before lookup and unknown names are logged and skipped.
      for(String s : armors.getStringList("armors." + set + "." + piece + ".enchants")) {
        try {
          Enchantment ench = Enchantment.getByName(s.split(":")[0].toUpperCase());
          if(ench == null) {
            plugin.getLogger().warning("Enchantment " + s.split(":")[0] + " does not exist!");
            continue;
          }
          int level = Integer.parseInt(s.split(":")[1]);
          // The unsafe variant accepts levels above vanilla limits and enchantments that do not
          // normally fit the item type.
          item.addUnsafeEnchantment(ench, level);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // asNMSCopy returns a separate NMS item, so the tags written to it only reach the result
    // through asBukkitCopy. The stored "set.piece" string is what getArmorType later reads, and
    // Unbreakable stops the item losing durability.
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound infoCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    infoCompound.set("armor", new NBTTagString(set + "." + piece));
    infoCompound.setBoolean("Unbreakable", true);
    nmsItem.setTag(infoCompound);
    return CraftItemStack.asBukkitCopy(nmsItem);
  }
  
  /**
   * Builds a weapon like getArmor but without leather colouring, and tags it with the weapon name
   * under "weapon". Returns null when the name has no section.
   */
  public ItemStack getWeapon(String weapon) {
    if(!weaponExists(weapon)) {
      return null;
    }
    ItemStack item = new ItemStack(Material.getMaterial(weapons.getString("weapons." + weapon + ".type")));
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName(weapons.getString("weapons." + weapon + ".name").replace('&', '§'));
    if(weapons.getStringList("weapons." + weapon + ".lore") != null) {
      ArrayList<String> lore = new ArrayList<String>();
      for(String s : weapons.getStringList("weapons." + weapon + ".lore")) {
        lore.add(s.replace('&', '§'));
      }
      itemMeta.setLore(lore);
    }
    item.setItemMeta(itemMeta);
    if(weapons.getStringList("weapons." + weapon + ".enchants") != null) {
      System.out.println("Hello");
      for(String s : weapons.getStringList("weapons." + weapon + ".enchants")) {
        try {
          System.out.println("Hello Again");
          Enchantment ench = Enchantment.getByName(s.split(":")[0].toUpperCase());
          if(ench == null) {
            plugin.getLogger().warning("Enchantment " + s.split(":")[0] + " does not exist!");
            continue;
          }
          int level = Integer.parseInt(s.split(":")[1]);
          item.addUnsafeEnchantment(ench, level);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound infoCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    infoCompound.set("weapon", new NBTTagString(weapon));
    infoCompound.setBoolean("Unbreakable", true);
    nmsItem.setTag(infoCompound);
    return CraftItemStack.asBukkitCopy(nmsItem);
  }
  
  /**
   * Returns -1 for an unknown set or piece; a known piece with no "price" key reads as 0.
   */
  public int getPrice(String set, String piece) {
    if(pieceExists(set, piece)) {
      return armors.getInt("armors." + set + "." + piece + ".price");
    }
    return -1;
  }
  
  public int getWeaponPrice(String weapon) {
    if(weaponExists(weapon)) {
      return weapons.getInt("weapons." + weapon + ".price");
    }
    return -1;
  }
  
  /**
   * Returns the "set.piece" key stored by getArmor, or an empty string for any item not recognised
   * as custom armor.
   */
  public String getArmorType(ItemStack item) {
    if(!isCustomArmor(item)) {
      return "";
    }
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : null;
    if(itemCompound != null && itemCompound.getString("armor") != null) {
      return itemCompound.getString("armor");
    }
    return "";
  }
  
  /**
   * Returns the weapon name stored by getWeapon, or an empty string when the item is not
   * recognised as a custom weapon.
   */
  public String getWeaponType(ItemStack item) {
    if(!isCustomWeapon(item)) {
      return "";
    }
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : null;
    if(itemCompound != null && itemCompound.getString("weapon") != null) {
      return itemCompound.getString("weapon");
    }
    return "";
  }
  
  /**
   * True only when the "armor" NBT string is non-empty; any exception, such as from an item with
   * no tag compound, makes it false.
   */
  public boolean isCustomArmor(ItemStack item) {
    try {
      return CraftItemStack.asNMSCopy(item).getTag().getString("armor") != null && !CraftItemStack.asNMSCopy(item).getTag().getString("armor").equals("");
    } catch (Exception e) {
      return false;
    }
  }
  
  /**
   * True when the "weapon" NBT string is non-empty; any exception makes it false.
   */
  public boolean isCustomWeapon(ItemStack item) {
    try {
      return CraftItemStack.asNMSCopy(item).getTag().getString("armor") != null && !CraftItemStack.asNMSCopy(item).getTag().getString("weapon").equals("");
    } catch (Exception e) {
      return false;
    }
  }
  
  /**
   * Creates one token as a nether star whose boolean "xtoken" NBT flag is what isXToken checks, so
   * renaming or relabelling does not affect recognition.
   */
  public ItemStack getXToken() {
    ItemStack item = new ItemStack(Material.NETHER_STAR, 1);
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName("§4§lX§r Token");
    ArrayList<String> lore = new ArrayList<String>();
    lore.add("§7This item can be used to");
    lore.add("§7buy §4§lX§r§7 Weapons and §4§lX§r§7 Weapons");
    itemMeta.setLore(lore);
    item.setItemMeta(itemMeta);
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    itemCompound.setBoolean("xtoken", true);
    nmsItem.setTag(itemCompound);
    return CraftItemStack.asBukkitCopy(nmsItem);
  }
  
  /**
   * Amounts outside 1 to 64 are replaced by 1, so giveXTokens(p, 100) gives a single token; items
   * that do not fit in the inventory are not handled here.
   */
  public void giveXTokens(Player p, int amount) {
    if(amount <= 0 || amount > 64) {
      amount = 1;
    }
    ItemStack item = getXToken();
    item.setAmount(amount);
    p.getInventory().addItem(item);
  }
  
  /**
   * Negative amounts become 0. removeItem removes matching items across stacks up to the amount
   * and ignores any shortfall, so callers wanting an all-or-nothing charge should check
   * countXTokens first.
   */
  public void removeXTokens(Player p, int amount) {
    if(amount < 0) {
      amount = 0;
    }
    ItemStack item = getXToken();
    item.setAmount(amount);
    p.getInventory().removeItem(item);
  }
  
  /**
   * Adds up the stack sizes of every recognised token in the inventory contents, so stacks of 10
   * and 5 give 15.
   */
  public int countXTokens(Player p) {
    int amount = 0;
    for(ItemStack item : p.getInventory().getContents()) {
      if(item != null && isXToken(item)) {
        amount = amount + item.getAmount();
      }
    }
    return amount;
  }
  
  /**
   * Requires both the NETHER_STAR type and a true "xtoken" flag; any null item or other type
   * returns false.
   */
  public boolean isXToken(ItemStack item) {
    if(item != null) {
      if(item.getType() == Material.NETHER_STAR) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        if(nmsItem.hasTag() && nmsItem.getTag().getBoolean("xtoken")) {
          return true;
        }
        return false;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Creates one polish cloth as paper with a true "polish" NBT flag, which isPolishItem checks.
   */
  public ItemStack getPolish() {
    ItemStack item = new ItemStack(Material.PAPER, 1);
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName("§8Polish Cloth");
    ArrayList<String> lore = new ArrayList<String>();
    lore.add("§7This item can be used to polish §4§lX§r§7 Weapons!");
    itemMeta.setLore(lore);
    item.setItemMeta(itemMeta);
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    itemCompound.setBoolean("polish", true);
    nmsItem.setTag(itemCompound);
    return CraftItemStack.asBukkitCopy(nmsItem);
  }
  
  /**
   * Only negative amounts are replaced by 1; zero and values above a stack size pass through
   * unchanged.
   */
  public void givePolishItem(Player p, int amount) {
    ItemStack polish = getPolish();
    if(amount < 0) {
      amount = 1;
    }
    polish.setAmount(amount);
    p.getInventory().addItem(polish);
  }
  
  /**
   * Negative amounts become 0; removal follows the same matching rules as removeXTokens.
   */
  public void removePolish(Player p, int amount) {
    ItemStack polish = getPolish();
    if(amount < 0) {
      amount = 0;
    }
    polish.setAmount(amount);
    p.getInventory().removeItem(polish);
  }
  
  /**
   * Adds up the stack sizes of every polish cloth in the inventory contents.
   */
  public int countPolishItem(Player p) {
    int amount = 0;
    for(ItemStack item : p.getInventory().getContents()) {
      if(item != null && isPolishItem(item)) {
        amount = amount + item.getAmount();
      }
    }
    return amount;
  }
  
  /**
   * Requires both the PAPER type and a true "polish" flag; anything else, including null, returns
   * false.
   */
  public boolean isPolishItem(ItemStack item) {
    if(item != null) {
      if(item.getType() == Material.PAPER) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        if(nmsItem.hasTag() && nmsItem.getTag().getBoolean("polish")) {
          return true;
        }
        return false;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Appends a "Polished" lore line, recolours leather pieces whose armor entry has
   * "polished-color", then sets the "polished" flag read by isPolished. The lore and colour are
   * written into the passed item itself, while the flag exists only on the returned copy.
   */
  public ItemStack addPolish(ItemStack item) {
    ItemMeta itemMeta = item.getItemMeta();
    ArrayList<String> lore = itemMeta.getLore() != null ? (ArrayList<String>) itemMeta.getLore() : new ArrayList<String>();
    lore.add("§7Polished");
    itemMeta.setLore(lore);
    item.setItemMeta(itemMeta);
    
    // getArmorType is read after the lore change, and the NBT armor key survives meta updates, so
    // the lookup still finds the piece's section.
    if(armors.getString("armors." + getArmorType(item) + ".polished-color") != null && item.getType().toString().contains("LEATHER")) {
      LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
      meta.setColor(plugin.getColor(armors.getString("armors." + getArmorType(item) + ".polished-color")));
      item.setItemMeta(meta);
    }
    
    net.minecraft.server.v1_14_R1.ItemStack nbtItem = CraftItemStack.asNMSCopy(item);
    NBTTagCompound itemCompound = nbtItem.hasTag() ? nbtItem.getTag() : null;
    // Without a tag compound the item is returned with the new lore but without the polished flag.
    if(itemCompound == null) {
      return item;
    }
    
    itemCompound.setBoolean("polished", true);
    nbtItem.setTag(itemCompound);
    
    return CraftItemStack.asBukkitCopy(nbtItem);
  }
  
  /**
   * True only when the item carries a true "polished" flag, as set by addPolish.
   */
  public boolean isPolished(ItemStack item) {
    net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
    if(nmsItem.hasTag() && nmsItem.getTag().getBoolean("polished")) {
      return true;
    }
    return false;
  }
  
  /**
   * Lists the set names directly under "armors", or an empty list when that section is absent.
   */
  public ArrayList<String> getArmors() {
    ArrayList<String> lista = new ArrayList<String>();
    if(armors.isConfigurationSection("armors")) {
      for(String s : armors.getConfigurationSection("armors").getKeys(false)) {
        lista.add(s);
      }
    }
    return lista;
  }
  
  /**
   * Returns the piece keys of one set, empty for an unknown set.
   */
  public ArrayList<String> getPieces(String set) {
    ArrayList<String> lista = new ArrayList<String>();
    if(setExists(set)) {
      // getKeys(false) gives only the direct children of the set, i.e. the piece names and not
      // their inner fields.
      lista.addAll(armors.getConfigurationSection("armors." + set).getKeys(false));
    }
    return lista;
  }
  
  /**
   * Lists the weapon names directly under "weapons", or an empty list when that section is absent.
   */
  public ArrayList<String> getWeapons() {
    ArrayList<String> lista = new ArrayList<String>();
    if(weapons.isConfigurationSection("weapons")) {
      for(String s : weapons.getConfigurationSection("weapons").getKeys(false)) {
        lista.add(s);
      }
    }
    return lista;
  }
}
