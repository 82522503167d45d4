// Stand-in for the Bukkit API (the Minecraft server's plug-in interface).
package org.bukkit.entity;

public class Monster extends LivingEntity {
}
