/*
 * Fuses a tagged single item with an enchanter's sword, giving it the sword's spell. canFuse
 * checks the pair, and fuse copies the left item, moves the spell over and marks the copy. After
 * that, has reports the copy as fused, and name changes its display name.
 */
package dev.ixmemex.sword;

import com.hollingsworth.arsnouveau.common.items.EnchantersSword;

import dev.ixmemex.casting.FusedCasting;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.SwordPlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class SwordFusion {
    public static final TagKey<Item> TARGETS = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:spell_fusion_targets"));
    public static final TagKey<Item> BLACKLIST = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:spell_fusion_blacklist"));

    private SwordFusion() {
    }

    public static boolean has(ItemStack stack) {
        return !stack.isEmpty() && SwordPlatform.has(stack);
    }

    /**
     * Here the TARGETS tag is always needed, unlike the shield path. Neither side may be fused
     * already, which stops a fused sword from being fused again.
     */
    public static boolean canFuse(ItemStack left, ItemStack right) {
        return FusionConfig.swordFusionEnabled() && left.getCount() == 1 && left.getMaxStackSize() == 1
                && left.is(TARGETS) && !left.is(BLACKLIST) && !has(left)
                && !FusedCasting.bound(left) && !SwordPlatform.existingCaster(left)
                && right.getItem() instanceof EnchantersSword && !has(right);
    }

    public static ItemStack fuse(ItemStack left, ItemStack right) {
        if (!canFuse(left, right)) {
            return ItemStack.EMPTY;
        }
        ItemStack result = left.copy();
        // The result is forced to a single item before the spell from the right-hand sword is
        // copied in and the mark is set.
        result.setCount(1);
        SwordPlatform.copySpell(right, result);
        SwordPlatform.mark(result);
        return result;
    }

    /**
     * A fused stack without a custom name shows the translatable enchanters_tool text, with its
     * original name as the argument. Custom-named or unfused stacks keep the name they were given.
     */
    public static Component name(ItemStack stack, Component original) {
        return has(stack) && !FusionPlatform.customName(stack)
                ? Component.translatable("item.ars_fusion.enchanters_tool", original)
                : original;
    }
}
