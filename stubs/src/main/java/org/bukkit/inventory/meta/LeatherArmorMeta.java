// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): the meta of leather armor.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public LeatherArmorMeta clone() {
        return (LeatherArmorMeta) super.clone();
    }

    @Override
    public String toString() {
        return super.toString() + " color=" + color;
    }
}
