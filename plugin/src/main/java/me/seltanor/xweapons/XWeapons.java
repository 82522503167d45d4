package me.seltanor.xweapons;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.seltanor.xweapons.commands.PolishCommand;
import me.seltanor.xweapons.commands.WeaponsCommand;

import org.bukkit.Color;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. Loads the item files through Weapons and hooks up the listener and both
 * commands.
 */
public class XWeapons extends JavaPlugin {
  
  private Weapons weapons;
  
  @Override
  public void onEnable() {
    this.weapons = new Weapons(this);
    getServer().getPluginManager().registerEvents(new XListener(this), this);
    getCommand("xweapons").setExecutor(new WeaponsCommand(this.weapons));
    getCommand("polish").setExecutor(new PolishCommand(this));
  }
  
  public Weapons getWeapons() {
    return weapons;
  }
  
  /**
   * Config colours have the form "R,G,B", for example "255,0,0".
   */
  public Color getColor(String s) {
    String[] rgb = s.split(",");
    return Color.fromRGB(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
  }
  
  public void copy(InputStream in, File file) {
    try {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
