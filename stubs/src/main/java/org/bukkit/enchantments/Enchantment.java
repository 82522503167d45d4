// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): enchantments by their
// Bukkit names.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, THORNS, DURABILITY, DAMAGE_ALL, FIRE_ASPECT, KNOCKBACK;

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
