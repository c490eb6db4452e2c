/*
 * Hands hits made with a sword-fused stack to the enchanter's sword's own hurtEnemy, on the server
 * side only. While that call runs, DELEGATING holds the stack, so a nested hit on the same thread
 * returns at once instead of recursing. The finally block clears it even if hurtEnemy throws.
 */
package dev.ixmemex.sword;

import com.hollingsworth.arsnouveau.common.items.EnchantersSword;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import dev.ixmemex.casting.FusedCasting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class NativeSwordCasting {
    // Stack currently being handed to the native sword, guarding against re-entrant hits
    private static final ThreadLocal<ItemStack> DELEGATING = new ThreadLocal<>();

    private NativeSwordCasting() {
    }

    public static EnchantersSword sword() {
        return ItemsRegistry.ENCHANTERS_SWORD.get();
    }

    public static boolean delegating(ItemStack stack) {
        // This compares by reference, so it is true only for the exact stack being handed over,
        // not for an equal one.
        return DELEGATING.get() == stack;
    }

    public static void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Client-side hits, unfused stacks and any hit made while a handoff is running are
        // ignored.
        if (!SwordFusion.has(stack) || attacker.level().isClientSide || DELEGATING.get() != null) {
            return;
        }
        DELEGATING.set(stack);
        try {
            sword().hurtEnemy(stack, target, attacker);
        } finally {
            DELEGATING.remove();
        }
    }

    public static Item scribeItem(ItemStack stack) {
        return FusedCasting.nativeItem(stack);
    }
}
