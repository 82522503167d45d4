// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): the item types that the
// plug-in and its shipped configs use, with their stack sizes.
package org.bukkit;

public enum Material {
    NETHER_STAR(64), PAPER(64), DIAMOND_SWORD(1),
    LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
