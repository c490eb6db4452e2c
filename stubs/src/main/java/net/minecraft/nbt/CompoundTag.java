// Stand-in for Minecraft's CompoundTag: named values, with the getters and setters entity saving uses.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putByte(String key, byte value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    /**
     * Kept as a string, not Minecraft's four-int array; hasUUID and getUUID here expect that
     * string.
     */
    public void putUUID(String key, UUID value) { values.put(key, value.toString()); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public byte getByte(String key) { return values.get(key) instanceof Byte b ? b : 0; }
    public double getDouble(String key) { return values.get(key) instanceof Double d ? d : 0; }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public UUID getUUID(String key) { return UUID.fromString((String) values.get(key)); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public boolean hasUUID(String key) {
        try {
            return values.get(key) instanceof String s && UUID.fromString(s) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * Only the compound type is checked; other type numbers just test for the key, unlike
     * Minecraft.
     */
    public boolean contains(String key, int type) { return type == TAG_COMPOUND ? values.get(key) instanceof CompoundTag : contains(key); }
    public void remove(String key) { values.remove(key); }
    public Set<String> getAllKeys() { return values.keySet(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
