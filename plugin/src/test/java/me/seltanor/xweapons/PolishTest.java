package me.seltanor.xweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class PolishTest extends StandInTest {
  
  @Before
  public void enable() throws Exception {
    start();
  }
  
  @Test
  public void buyThenPolishTheHeldArmor() {
    // The helmet goes to slot 0, so the eight bought cloths land in slot 1.
    run("/xweapons getArmor ruby helmet", "/polish buy");
    assertTrue(run("inv").contains("1: PAPER x8 name=§8Polish Cloth"));
    // Polishing uses one cloth (8 becomes 7). It adds the Polished lore line and the polished tag,
    // and it changes the leather colour, which is 200,20,20 before polishing.
    assertEquals("§aSuccessfully polished your §cRuby Helmet§a!\n", run("/polish"));
    String inv = run("inv");
    assertTrue(inv.contains("0: LEATHER_HELMET x1 name=§cRuby Helmet lore=[§7Part of the ruby set, §7Polished] enchants={PROTECTION_ENVIRONMENTAL=2} "
        + "tags={Unbreakable=true, armor=ruby.helmet, polished=true} color=255,80,80"));
    assertTrue(inv.contains("1: PAPER x7 "));
    // 5% configured and 5% from polishing
    assertTrue(run("wear 0", "hurt 10").startsWith("damage: 9.0 "));
  }
  
  @Test
  public void polishBonusAddsToReducedDamage() {
    ItemStack helmet = weapons().getArmor("ruby", "helmet");
    assertEquals(Integer.valueOf(5), weapons().getPieceSpecialEffects(helmet).get("REDUCED DAMAGE"));
    // The chestplate's figures are read only after addPolish.
    ItemStack chestplate = weapons().addPolish(weapons().getArmor("ruby", "chestplate"));
    assertEquals(Integer.valueOf(15), weapons().getPieceSpecialEffects(chestplate).get("REDUCED DAMAGE"));
    assertEquals(Integer.valueOf(20), weapons().getPieceSpecialEffects(chestplate).get("THORNS"));
  }
  
  @Test
  public void polishRefusals() {
    // The permission refusal comes before anything else, including the check that the player has
    // polish.
    server.getPlayer().setOp(false);
    assertEquals("§cYou do not have permission to do that\n", run("/polish buy"));
    server.getPlayer().setOp(true);
    assertEquals("§cYou do not have polish!\n", run("/polish"));
    // The sword is in slot 0 and is held, and the cloths are in slot 1, so the polish exists but
    // the held item is not armor.
    run("/xweapons getWeapon ruby_sword", "/polish buy");
    assertEquals("§cYou have to hold armor in your hand!\n", run("/polish"));
    // The boots go to slot 2, and the first /polish succeeds on them, so the next attempt hits the
    // already-polished check.
    run("/xweapons getArmor ruby boots", "hold 2", "/polish");
    assertEquals("§cItem that you are holding is already polished!\n", run("/polish"));
    final List<String> messages = new ArrayList<String>();
    // This sender is not a Player and has every permission, so the only refusal left is the
    // terminal check.
    server.dispatch(new CommandSender() {
      public void sendMessage(String message) {
        messages.add(message);
      }
      
      public boolean hasPermission(String name) {
        return true;
      }
    }, "polish", false);
    assertEquals("[§cThis command can not be used from terminal!]", messages.toString());
  }
  
  @Test
  public void tabCompletion() {
    // With an empty first argument, all eight subcommands are offered. Matching is
    // case-insensitive, so "GET" keeps the four get commands.
    assertEquals("[list, buyArmor, buyWeapon, getArmor, getWeapon, getXTokens, getPolish, reload]\n", run("tab /xweapons "));
    assertEquals("[getArmor, getWeapon, getXTokens, getPolish]\n", run("tab /xweapons GET"));
    assertEquals("[ruby]\n", run("tab /xweapons buyArmor r"));
    assertEquals("[ruby_sword]\n", run("tab /xweapons getWeapon "));
    assertEquals("[chestplate]\n", run("tab /xweapons getArmor ruby c"));
    // An unknown set gives no piece names.
    assertEquals("[]\n", run("tab /xweapons getArmor jade "));
    // The candidates appear to stop at 64: "6" matches 6 and 60 to 64 but not 65 to 69.
    assertEquals("[6, 60, 61, 62, 63, 64]\n", run("tab /xweapons getPolish 6"));
    assertEquals("[]\n", run("tab /polish "));
    server.getPlayer().setOp(false);
    // A player who is not an op gets no completions at all.
    assertEquals("[]\n", run("tab /xweapons "));
  }
}
