/*
 * Recognises the Ars Nouveau sorcerer, arcanist and battlemage pieces, looking through a
 * reverse-fused receiver to its donor, and supplies a fixed number list for each piece, cut to the
 * length of the requested tier.
 */
package dev.ixmemex.armor;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Per-tier layouts for the managed Ars Nouveau armor sets. */
public final class ArmorLayouts {
    private ArmorLayouts() {}

    public static boolean managed(ItemStack stack) {
        ItemStack source = ReverseArmorFusion.has(stack) ? ReverseArmorFusion.donor(stack) : stack;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(source.getItem());
        return id.getNamespace().equals("ars_nouveau")
                && id.getPath().matches("(sorcerer|arcanist|battlemage)_(hood|robes|leggings|boots)");
    }

    public static List<Integer> at(String style, String part, int tier) {
        // Only tiers 4 and 5 are accepted, so the result always has four or five entries.
        if (tier != 4 && tier != 5) throw new IllegalArgumentException("Expected armor tier 4 or 5");
        boolean body = part.equals("robes") || part.equals("leggings");
        List<Integer> layout = switch (style) {
            case "sorcerer" -> body
                    ? List.of(2, 2, 3, 4, 5)
                    : List.of(1, 2, 3, 4, 5);
            case "arcanist" -> switch (part) {
                case "hood" -> List.of(1, 1, 3, 3, 4);
                case "boots" -> List.of(1, 2, 2, 3, 4);
                default -> List.of(1, 2, 3, 4, 5);
            };
            case "battlemage" -> switch (part) {
                case "robes" -> List.of(1, 1, 3, 4, 5);
                case "leggings" -> List.of(1, 1, 3, 3, 4);
                default -> List.of(1, 1, 2, 2, 3);
            };
            default -> throw new IllegalArgumentException("Unknown Ars armor style: " + style);
        };
        // Example: an arcanist hood at tier 4 yields [1, 1, 3, 3]. Part names that match no case
        // fall into each style's default branch, while an unknown style throws.
        return layout.subList(0, tier);
    }
}
