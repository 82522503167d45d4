/*
 * Applies the drop and combat effects of custom gear. A monster killed by a player may drop an X
 * Token or polish. An attacker's gear may trigger potion and special effects on each hit, and a
 * defender's gear may reflect or reduce damage. Fire damage can be cancelled, and custom armor
 * cannot be taken out while an anvil is open. Effect tables come from Weapons for the player
 * involved, keyed by PotionEffectType or by upper-case names, each mapped to a chance or a
 * strength.
 */
package me.seltanor.xweapons;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class XListener implements Listener {
	private XWeapons plugin;

	public XListener(XWeapons plugin) {
		this.plugin = plugin;
		
	}

	@EventHandler
	public void dropTokensAndPolish(EntityDeathEvent e){
		if (!(e.getEntity() instanceof Monster)) return;
		if (e.getEntity().getKiller() instanceof Player){
			Random r = new Random();
			//Sans da dropne XToken
			int chance = r.nextInt(101);
			// nextInt(101) yields 0 to 100, so <= 1 hits 2 of 101 values, about 2%. The polish
			// roll below is independent, so both items can drop.
			if (chance <= 1){
				e.getDrops().add(plugin.getWeapons().getXToken());
			}
			//Sans da dropne Polish
			chance = r.nextInt(101);
			if (chance <= 1){
				e.getDrops().add(plugin.getWeapons().getPolish());
			}
		}
	}
	
	/**
	 * Runs at HIGHEST priority and skips cancelled events, so it sees damage already changed by
	 * lower-priority handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void hit(EntityDamageByEntityEvent e) {
		if (e.isCancelled()) return;
		if (e.getDamager() instanceof Player) {
			HashMap<PotionEffectType, Integer> mapa = plugin.getWeapons().getPlayerEffects((Player) e.getDamager());
			Random r = new Random();
			for (PotionEffectType type : mapa.keySet()) {
				// A value of 100 always applies, and 0 still applies with 1 chance in 101. The
				// effect lasts 100 to 150 ticks at amplifier 1.
				if (r.nextInt(101) <= mapa.get(type) && e.getEntity() instanceof LivingEntity) {
					((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(type, r.nextInt(51) + 100, 1));
				}
			}
			
			HashMap<String, Integer> specialMapa = plugin.getWeapons().getPlayerSpecialEffects((Player) e.getDamager());
			
			if (specialMapa.containsKey("FIRE OPPONENT")){
				int chance = specialMapa.get("FIRE OPPONENT");
				if (r.nextInt(101) <= chance){
					e.getEntity().setFireTicks(r.nextInt(50) + 20);
				}
			}
			
			if (specialMapa.containsKey("TRIPLE DAMAGE")){
				int chance = specialMapa.get("TRIPLE DAMAGE");
				if (r.nextInt(101) <= chance){
					// Tripling changes the event damage, which the defender branch below then
					// reads when both sides are players.
					e.setDamage(e.getDamage() * 3);
				}
			}
			
			if (specialMapa.containsKey("GAPPLE EFFECT")){
				int chance = specialMapa.get("GAPPLE EFFECT");
				if (r.nextInt(101) <= chance){
					PotionEffect effect1 = new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0);
					PotionEffect effect2 = new PotionEffect(PotionEffectType.REGENERATION, 100, 1);
					((Player) e.getDamager()).addPotionEffect(effect1);
					((Player) e.getDamager()).addPotionEffect(effect2);
				}
			}
			
			if (specialMapa.containsKey("MORE HEALTH")){
				int chance = specialMapa.get("MORE HEALTH");
				// This roll uses 1001 values, so the number is per mille: 50 gives 51 in 1001,
				// about 5%.
				if (r.nextInt(1001) <= chance){
					Player damager = (Player)e.getDamager();
					// Healing past 20 first raises max health to 30. At 15 health, max becomes 30
					// and health becomes 25; at 8 health, health becomes 18 within the current
					// max.
					if (damager.getHealth() + 10 > 20){
						damager.setMaxHealth(30);
					}
					damager.setHealth(Math.min(damager.getHealth() + 10, damager.getMaxHealth()));
				}
			}
			
			// Speed levels 1 to 5 map to amplifiers 0 to 4, each lasting 60 to 110 ticks.
			if (specialMapa.containsKey("SPEED BOOST 1")){
				int chance = specialMapa.get("SPEED BOOST 1");
				if (r.nextInt(101) <= chance){
					((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, r.nextInt(51) + 60, 0));
				}
			}
			if (specialMapa.containsKey("SPEED BOOST 2")){
				int chance = specialMapa.get("SPEED BOOST 2");
				if (r.nextInt(101) <= chance){
					((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, r.nextInt(51) + 60, 1));
				}
			}
			if (specialMapa.containsKey("SPEED BOOST 3")){
				int chance = specialMapa.get("SPEED BOOST 3");
				if (r.nextInt(101) <= chance){
					((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, r.nextInt(51) + 60, 2));
				}
			}
			if (specialMapa.containsKey("SPEED BOOST 4")){
				int chance = specialMapa.get("SPEED BOOST 4");
				if (r.nextInt(101) <= chance){
					((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, r.nextInt(51) + 60, 3));
				}
			}
			if (specialMapa.containsKey("SPEED BOOST 5")){
				int chance = specialMapa.get("SPEED BOOST 5");
				if (r.nextInt(101) <= chance){
					((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, r.nextInt(51) + 60, 4));
				}
			}
		}
		if (e.getEntity() instanceof Player) {
			// Resets the raised max of 30 back to 20 once health is 20 or below, checked before
			// this hit's damage is applied.
			if (((Player)e.getEntity()).getHealth() <= 20 && ((Player)e.getEntity()).getMaxHealth() == 30){
				((Player)e.getEntity()).setMaxHealth(20);
			}
			
			HashMap<String, Integer> mapa = plugin.getWeapons().getPlayerSpecialEffects((Player) e.getEntity());
			Random r = new Random();
			
			if (mapa.containsKey("THORNS")){
				int chance = mapa.get("THORNS");
				if (r.nextInt(101) <= chance){
					// Reflects half the damage as read here, after any tripling but before REDUCED
					// DAMAGE lowers it, by setting the damager's health directly, floored at 0.
					double damage = e.getDamage();
					if (e.getDamager() instanceof LivingEntity){
						((LivingEntity)e.getDamager()).setHealth(Math.max(0, ((LivingEntity)e.getDamager()).getHealth() - damage * 0.5));
					}
				}
			}
			if (mapa.containsKey("REDUCED DAMAGE")){
				double percentage = mapa.get("REDUCED DAMAGE");
				if (percentage == 100){
					e.setDamage(0);
				} else {
					// Scales the damage by the remaining share, so a value of 25 turns 8 damage
					// into 6.
					e.setDamage(e.getDamage()*(100.0-percentage)/100.0);
				}
				
			}
		}
		
	}

	@EventHandler
	public void fireProtection(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			HashMap<String, Integer> mapa = plugin.getWeapons().getPlayerSpecialEffects((Player) e.getEntity());
			// Cancels both burning and standing-in-fire damage and clears fire ticks, so the
			// player stops burning; any value stored under FIRE PROTECTION counts.
			if (mapa.containsKey("FIRE PROTECTION") && (e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || e.getCause() == EntityDamageEvent.DamageCause.FIRE)) {
				e.setCancelled(true);
				e.getEntity().setFireTicks(0);
			}
		}
	}
	
	
	
	
	@EventHandler
	public void anvil(InventoryClickEvent e){
		if (e.getCurrentItem() == null)return;
		// getInventory is the top inventory of the open view, so while an anvil is open these
		// three pickup actions are blocked on custom armor wherever the clicked item sits.
		if (e.getInventory().getType() == InventoryType.ANVIL && (e.getAction() == InventoryAction.PICKUP_ALL || e.getAction() == InventoryAction.PICKUP_ONE || e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY)){
			if (plugin.getWeapons().isCustomArmor(e.getCurrentItem())){
				e.setCancelled(true);
			}
		}
	}
}
