/*
 * Merges the sword, bow and crossbow fusion checks into one query and maps a fused stack to the
 * item whose native behaviour applies. Shield fusion counts only for bound and the display name,
 * not for has.
 */
package dev.ixmemex.casting;

import dev.ixmemex.bow.BowFusion;
import dev.ixmemex.crossbow.CrossbowFusion;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.shield.ShieldFusion;
import dev.ixmemex.sword.NativeSwordCasting;
import dev.ixmemex.sword.SwordFusion;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FusedCasting {
    private FusedCasting() {
        // utility
    }

    public static boolean has(ItemStack stack) {
        return SwordFusion.has(stack) || BowFusion.has(stack) || CrossbowFusion.has(stack);
    }

    public static boolean bound(ItemStack stack) {
        return has(stack) || ShieldFusion.has(stack);
    }

    public static Item nativeItem(ItemStack stack) {
        // The checks run in the order sword, bow, crossbow, and the first match wins. A stack with
        // no fusion maps to its own item.
        return SwordFusion.has(stack) ? NativeSwordCasting.sword()
                : BowFusion.has(stack) ? BowFusion.bow()
                : CrossbowFusion.has(stack) ? CrossbowFusion.crossbow() : stack.getItem();
    }

    public static Component name(ItemStack stack, Component original) {
        // Only bound stacks without a custom name get the enchanters_tool wrapper around their
        // original name.
        return bound(stack) && !FusionPlatform.customName(stack)
                ? Component.translatable("item.ars_fusion.enchanters_tool", original)
                : original;
    }
}
