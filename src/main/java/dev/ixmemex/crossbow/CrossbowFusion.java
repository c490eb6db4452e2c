/*
 * Decides whether a crossbow stack may be fused with a spell crossbow and builds the fused result.
 * canFuse gates fuse: the left stack must be a single, unstackable CrossbowItem with fusion
 * enabled by config, either auto-compatible or tagged as a target, not blacklisted, not already
 * bound and without an existing caster, and the right stack must be a SpellCrossbow. fuse then
 * copies the spell onto a copy of the left stack and sets the crossbow marker that has later
 * checks.
 */
package dev.ixmemex.crossbow;

import com.hollingsworth.arsnouveau.common.items.SpellCrossbow;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import dev.ixmemex.casting.FusedCasting;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.EquipmentPlatform;
import dev.ixmemex.platform.SwordPlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Fusion of a crossbow with the spell crossbow. */
public final class CrossbowFusion {
    /**
     * TARGETS only matters when automatic compatibility is off, while BLACKLIST excludes an item
     * in either mode.
     */
    public static final TagKey<Item> TARGETS = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:crossbow_fusion_targets"));
    public static final TagKey<Item> BLACKLIST = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:crossbow_fusion_blacklist"));

    private CrossbowFusion() {}

    public static SpellCrossbow crossbow() {
        return ItemsRegistry.SPELL_CROSSBOW.get();
    }

    /**
     * Empty stacks return false before the marker lookup runs.
     */
    public static boolean has(ItemStack stack) {
        return !stack.isEmpty() && EquipmentPlatform.crossbow(stack);
    }

    public static boolean canFuse(ItemStack left, ItemStack right) {
        return FusionConfig.crossbowFusionEnabled() && left.getCount() == 1 && left.getMaxStackSize() == 1 && left.getItem() instanceof CrossbowItem &&
            (FusionConfig.automaticCrossbowCompatibility() || left.is(TARGETS)) && !left.is(BLACKLIST) && !FusedCasting.bound(left) && !SwordPlatform.existingCaster(left) &&
            right.getItem() instanceof SpellCrossbow;
    }

    public static ItemStack fuse(ItemStack left, ItemStack right) {
        // Returns EMPTY rather than null when the pair cannot fuse, so callers test isEmpty.
        if (!canFuse(left, right)) return ItemStack.EMPTY;
        // Works on a copy, so this method does not modify the left stack itself; the result keeps
        // the left item, count and data.
        ItemStack result = left.copy();
        SwordPlatform.copySpell(right, result);
        EquipmentPlatform.markCrossbow(result);
        return result;
    }
}
