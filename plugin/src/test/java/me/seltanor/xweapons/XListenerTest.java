/*
 * Tests the listener with small custom configs: set t has a helmet and boots, and weapon w carries
 * many effects. All three are worn or held before each test. The tests check how effect
 * percentages add up across pieces and the held weapon, and what a hit dealt or taken does. They
 * also cover fire cancelling, anvil blocking, and token and polish drops from monsters.
 */
package me.seltanor.xweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class XListenerTest extends StandInTest {
  
  private static final String ARMORS = "armors:\n  t:\n"
      + "    helmet: {type: LEATHER_HELMET, name: H, effects: ['100% POISON'],"
      + " special-effects: ['50% REDUCED DAMAGE', '100% THORNS', '1% FIRE PROTECTION']}\n"
      + "    boots: {type: LEATHER_BOOTS, name: B, effects: ['5% POISON'], special-effects: ['40% REDUCED DAMAGE']}\n";
  private static final String WEAPONS = "weapons:\n"
      + "  w: {type: DIAMOND_SWORD, name: W, effects: ['100% WITHER', '40% POISON'], special-effects: ['10% REDUCED DAMAGE',"
      + " '100% FIRE OPPONENT', '100% TRIPLE DAMAGE', '100% GAPPLE EFFECT', '1000% MORE HEALTH', '100% SPEED BOOST 3']}\n";
  
  private Player player;
  
  @Before
  public void enableAndEquip() throws Exception {
    start("armors.yml", ARMORS, "weapons.yml", WEAPONS);
    player = server.getPlayer();
    // The helmet, boots and sword go to slots 0, 1 and 2. Each wear moves its piece into the armor
    // slots, and hold 2 selects the sword.
    run("/xweapons getArmor t helmet", "/xweapons getArmor t boots", "/xweapons getWeapon w", "wear 0", "wear 1", "hold 2");
  }
  
  @Test
  public void effectSums() {
    HashMap<PotionEffectType, Integer> effects = weapons().getPlayerEffects(player);
    assertEquals(Integer.valueOf(100), effects.get(PotionEffectType.WITHER));
    // helmet replaces the weapon's 40, boots add 5
    assertEquals(Integer.valueOf(105), effects.get(PotionEffectType.POISON));
    // REDUCED DAMAGE sums to 50 from the helmet, plus 40 from the boots, plus 10 from the weapon,
    // which is 100.
    assertEquals(Integer.valueOf(100), weapons().getPlayerSpecialEffects(player).get("REDUCED DAMAGE"));
    // The held stack's amount multiplies its effects, so two swords give WITHER 200.
    player.getItemInHand().setAmount(2);
    assertEquals(Integer.valueOf(200), weapons().getPlayerEffects(player).get(PotionEffectType.WITHER));
  }
  
  @Test
  public void hitGivesEffects() {
    // The base hit of 4 is tripled to 12. FIRE OPPONENT sets fire ticks, and the player gains
    // absorption and regeneration. The last effect listed, apparently SPEED from "SPEED BOOST 3",
    // has amplifier 2. Max health becomes 30.
    String out = run("hit");
    assertTrue(out.startsWith("damage: 12.0\nmonster effects: ["));
    assertTrue(out.contains("WITHER:") && out.contains("POISON:"));
    assertFalse(out.contains("fire ticks: 0"));
    assertTrue(out.contains("player effects: [ABSORPTION:2400t-x0, REGENERATION:100t-x1, SPEED:"));
    assertTrue(out.endsWith("t-x2] health: 30.0/30.0\n"));
    // an item frame takes no potion effects, but still burns
    assertTrue(run("hit frame").startsWith("damage: 12.0\nmonster effects: [] fire ticks: "));
    assertFalse(run("hit frame").contains("fire ticks: 0\n"));
  }
  
  @Test
  public void hurtAppliesThornsReducedDamageAndMaxHealth() {
    // With 100% reduced damage the player takes nothing, while thorns still cost the attacker 4 of
    // its 20 health.
    assertEquals("damage: 0.0 monster health: 16.0/20.0 player health: 20.0/20.0\n", run("hurt 8"));
    player.setMaxHealth(30);
    player.setHealth(15);
    // without the weapon's 10%
    assertEquals("damage: 0.4 monster health: 18.0/20.0 player health: 14.6/20.0\n", run("hold 5", "hurt 4"));
  }
  
  @Test
  public void fireProtectionCancelsFire() {
    // The helmet's 1% FIRE PROTECTION cancels fire damage and clears the fire ticks. With the
    // armor removed, the 100 ticks remain.
    assertEquals("cancelled: true fire ticks: 0\n", run("burn"));
    player.getInventory().setArmorContents(new ItemStack[4]);
    assertEquals("cancelled: false fire ticks: 100\n", run("burn"));
  }
  
  @Test
  public void customArmorStaysInAnvil() {
    // The new helmet fills slot 0, which wear emptied. Slot 2 still holds the sword, which the
    // anvil does not block.
    run("/xweapons getArmor t helmet");
    assertEquals("cancelled: true\n", run("anvil 0"));
    assertEquals("cancelled: false\n", run("anvil 2"));
  }
  
  @Test
  public void monstersKilledByPlayersSometimesDrop() {
    // Over 600 kills, drops tagged as tokens and as polish must each appear at least once but
    // fewer than 40 times.
    String[] kills = new String[600];
    Arrays.fill(kills, "kill");
    String out = run(kills);
    int tokens = out.split("xtoken=true").length - 1;
    int polish = out.split("polish=true").length - 1;
    assertTrue(tokens > 0 && tokens < 40 && polish > 0 && polish < 40);
    // An animal killed by the player and a monster with no killer must never drop anything,
    // checked 600 times each.
    LivingEntity animal = new LivingEntity();
    animal.setKiller(player);
    for(LivingEntity entity : new LivingEntity[] {animal, new Monster()}) {
      for(int i = 0; i < 600; i++) {
        EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<ItemStack>());
        server.getServer().getPluginManager().callEvent(event);
        assertTrue(event.getDrops().isEmpty());
      }
    }
  }
}
