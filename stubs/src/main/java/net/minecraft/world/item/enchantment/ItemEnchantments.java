// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.resources.*;

/**
 * Keyed by ResourceKey; the game maps enchantment holders.
 */
public record ItemEnchantments(Map<ResourceKey<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public int getLevel(ResourceKey<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public ItemEnchantments with(ResourceKey<Enchantment> enchantment, int level) {
        Map<ResourceKey<Enchantment>, Integer> copy = new HashMap<>(levels);
        copy.put(enchantment, level);
        return new ItemEnchantments(Map.copyOf(copy));
    }
}
