// Stand-in for Minecraft's ArmorMaterial.
package net.minecraft.world.item;

import java.util.*;

/**
 * Holds fewer components than the game's record, which also carries enchantability, equip sound,
 * repair ingredient and texture layers.
 */
public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, float toughness, float knockbackResistance) {
    public int getDefense(ArmorItem.Type type) { return defense.getOrDefault(type, 0); }
}
