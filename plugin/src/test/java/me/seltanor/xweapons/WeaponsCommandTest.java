/*
 * Exercises every /xweapons subcommand through typed lines and reads the results back from the
 * chat output and the "inv" dump. It covers help, buying with X tokens, the free get commands,
 * handing out tokens and polish in full stacks, reload, and the refusals. The tokens helper
 * resizes the plug-in's own token item, so those stacks count as payment, unlike plain nether
 * stars.
 */
package me.seltanor.xweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Test;

public class WeaponsCommandTest extends StandInTest {
  
  private PlayerInventory inventory;
  
  @Before
  public void enable() throws Exception {
    start();
    inventory = server.getPlayer().getInventory();
  }
  
  private ItemStack tokens(int amount) {
    ItemStack item = weapons().getXToken();
    item.setAmount(amount);
    return item;
  }
  
  @Test
  public void helpShowsTheUsageLines() {
    // No argument and "help" print the same eight usage lines.
    assertEquals(8, run("/xweapons").split("\n").length);
    assertEquals(run("/xweapons"), run("/xweapons help"));
  }
  
  @Test
  public void buyArmorPaysWithTaggedTokensAcrossStacks() {
    // Trace: there are 12 tagged tokens, 6 in slot 0 and 6 in slot 5, plus 5 plain nether stars in
    // slot 3. The helmet costs 10. Slot 0 is used up first, then 4 come from slot 5, which leaves
    // 2. The plain stars stay, and the helmet takes the emptied slot 0.
    inventory.setItem(0, tokens(6));
    inventory.setItem(3, new ItemStack(Material.NETHER_STAR, 5));
    inventory.setItem(5, tokens(6));
    assertEquals("§aSuccessfully bought §cRuby Helmet§a for §f10 §4§lX§f Tokens§a!\n", run("/xweapons buyArmor ruby helmet"));
    String inv = run("inv");
    assertTrue(inv.contains("3: NETHER_STAR x5 name=null"));
    assertTrue(inv.contains("5: NETHER_STAR x2 name=§4§lX§r Token"));
    assertTrue(inv.contains("0: LEATHER_HELMET x1 name=§cRuby Helmet lore=[§7Part of the ruby set] enchants={PROTECTION_ENVIRONMENTAL=2} "
        + "tags={Unbreakable=true, armor=ruby.helmet} color=200,20,20"));
    // The two tokens left are 13 short, so the chestplate costs 15. A refused purchase leaves the
    // inventory exactly as it was.
    assertEquals("§cYou do not have enough §4§lX §fTokens§c (You need§f 13§c more)!\n", run("/xweapons buyArmor ruby chestplate"));
    assertEquals(inv, run("inv"));
  }
  
  @Test
  public void buyWeaponPaysAndGivesTheWeapon() {
    inventory.setItem(0, tokens(20));
    assertEquals("§aSuccessfully bought §cRuby Sword§a for §f20 §4§lX§f Tokens§a!\n", run("/xweapons buyWeapon ruby_sword"));
    assertTrue(run("inv").startsWith("0: DIAMOND_SWORD x1 name=§cRuby Sword lore=[§7Burns what it cuts] enchants={DAMAGE_ALL=3} tags={Unbreakable=true, weapon=ruby_sword}\nheld"));
  }
  
  @Test
  public void unknownItemsAndFullInventoryAreRefused() {
    // The set name typed as "Jade" appears lowercased in the refusal.
    assertEquals("§fSet §cjade §fdoes not exist!\n", run("/xweapons buyArmor Jade helmet"));
    assertEquals("§fPiece §chat §fdoes not exist!\n", run("/xweapons getArmor ruby hat"));
    assertEquals("§fWeapon §caxe §fdoes not exist!\n", run("/xweapons buyWeapon axe"));
    // 2304 is 36 × 64, which fills all 36 slots with full paper stacks and leaves no room for the
    // sword.
    run("/xweapons getPolish 2304");
    assertEquals("§cYour inventory is full! Empty it and try again...\n", run("/xweapons getWeapon ruby_sword"));
  }
  
  @Test
  public void getArmorAndGetWeaponAreFree() {
    assertEquals("§aYou've got §cRuby Boots§r§a!\n", run("/xweapons getArmor ruby boots"));
    run("/xweapons getWeapon ruby_sword");
    String inv = run("inv");
    assertTrue(inv.contains("0: LEATHER_BOOTS x1 name=§cRuby Boots"));
    assertTrue(inv.contains("1: DIAMOND_SWORD x1 name=§cRuby Sword"));
  }
  
  @Test
  public void getXTokensAndGetPolishFillStacksOf64() {
    // 100 tokens fill a stack of 64 and a second one of 36. getPolish with no count gives one
    // cloth.
    assertEquals("§aYou've got 100 §4§lX§r Tokens§r§a!\n", run("/xweapons getXTokens 100"));
    assertEquals("§aYou've got 1 §8Polish Cloth§r§a!\n", run("/xweapons getPolish"));
    String inv = run("inv");
    assertTrue(inv.contains("0: NETHER_STAR x64 "));
    assertTrue(inv.contains("1: NETHER_STAR x36 "));
    assertTrue(inv.contains("2: PAPER x1 name=§8Polish Cloth"));
    // A count that is not an integer is refused.
    assertEquals("§cYou have to specify a number!\n", run("/xweapons getXTokens ten"));
  }
  
  @Test
  public void reloadReadsTheEditedFile() throws Exception {
    // The bundled armors.yml is overwritten with a single jade set. After reload only jade is
    // listed, and the untouched weapons file still lists ruby_sword.
    Files.write(new File(folder.getRoot(), "plugins/XWeapons/armors.yml").toPath(),
        "armors:\n  jade:\n    ring:\n      type: PAPER\n      name: Ring\n".getBytes("UTF-8"));
    assertEquals("§aCustom Weapons successfully reloaded!\n", run("/xweapons reload"));
    assertEquals("§7Armors:\n§7- jade\n§7Weapons:\n§7- ruby_sword\n", run("/xweapons list"));
  }
  
  @Test
  public void refusesWithoutPermissionAndUnknownArguments() {
    // An unknown subcommand gets its own message, even from an op.
    assertEquals("§cUnknown argument!\n", run("/xweapons sell"));
    server.getPlayer().setOp(false);
    // A player who is not an op is refused before paying or receiving anything, so the dump holds
    // only the held-slot line.
    assertEquals("§cYou do not have permission to do that\n", run("/xweapons buyArmor ruby helmet"));
    assertEquals("", run("inv").replace("held: 0\n", ""));
  }
}
