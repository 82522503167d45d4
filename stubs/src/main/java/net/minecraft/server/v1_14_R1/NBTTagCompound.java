// Stand-in for the Minecraft server's NBT compound tag: named string and boolean values.
package net.minecraft.server.v1_14_R1;

import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound {

    final Map<String, Object> map = new TreeMap<>();

    public void set(String key, NBTTagString value) {
        map.put(key, value.data);
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(map.get(key));
    }
}
