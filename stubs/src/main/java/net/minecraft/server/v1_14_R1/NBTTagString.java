// Stand-in for the Minecraft server's NBT string tag.
package net.minecraft.server.v1_14_R1;

public class NBTTagString {

    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }
}
