// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): potion effects by their
// Bukkit names, found whatever their case.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, INCREASE_DAMAGE, REGENERATION, FIRE_RESISTANCE, BLINDNESS, WEAKNESS, POISON, WITHER, ABSORPTION;

    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
