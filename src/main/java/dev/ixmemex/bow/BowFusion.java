/*
 * Decides whether a bow can absorb an Ars Nouveau spell bow, and builds the fused result.
 * `canFuse` checks the config, stack shape, item tags and that the left item is not already bound
 * or a caster. `fuse` copies the left stack, copies the right stack's spell into it, and marks it
 * through `BowPlatform`, which `has` later reads. `name` wraps the display name when the stack is
 * fused and not custom-named.
 */
package dev.ixmemex.bow;

import com.hollingsworth.arsnouveau.common.items.SpellBow;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import dev.ixmemex.casting.FusedCasting;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.BowPlatform;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.SwordPlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

public final class BowFusion {

    /**
     * An item must be in the targets tag and not in the blacklist; the blacklist wins when an item
     * is in both.
     */
    public static final TagKey<Item> TARGETS = TagKey.create(Registries.ITEM,
            ResourceLocation.tryParse("ars_fusion:bow_fusion_targets"));
    public static final TagKey<Item> BLACKLIST = TagKey.create(Registries.ITEM,
            ResourceLocation.tryParse("ars_fusion:bow_fusion_blacklist"));

    private BowFusion() {}

    public static SpellBow bow() {
        return ItemsRegistry.SPELL_BOW.get();
    }

    public static boolean has(ItemStack stack) {
        return !stack.isEmpty() && BowPlatform.has(stack);
    }

    /**
     * Only a single, unstackable projectile weapon that is not a crossbow can be the left input,
     * and only a spell bow can be the right.
     */
    public static boolean canFuse(ItemStack left, ItemStack right) {
        return FusionConfig.bowFusionEnabled()
                && left.getCount() == 1
                && left.getMaxStackSize() == 1
                && left.getItem() instanceof ProjectileWeaponItem
                && !(left.getItem() instanceof CrossbowItem)
                && left.is(TARGETS)
                && !left.is(BLACKLIST)
                && !FusedCasting.bound(left)
                && !SwordPlatform.existingCaster(left)
                && right.getItem() instanceof SpellBow;
    }

    public static ItemStack fuse(ItemStack left, ItemStack right) {
        // Failing inputs yield an empty stack, never a partial fusion.
        if (!canFuse(left, right)) return ItemStack.EMPTY;
        ItemStack result = left.copy();
        result.setCount(1);
        SwordPlatform.copySpell(right, result);
        BowPlatform.mark(result);
        return result;
    }

    public static Component name(ItemStack stack, Component original) {
        return has(stack) && !FusionPlatform.customName(stack)
                ? Component.translatable("item.ars_fusion.enchanters_tool", original)
                : original;
    }
}
