/*
 * Exposes the Goety wand stored inside a fused caster. view yields a fresh default instance of the
 * donor item, but only when the stack has a fusion with Goety traits and the donor is a Goety
 * wand. selected scans the actor's hands for such a view.
 */
package dev.ixmemex.compat;

import com.Polarice3.Goety.api.items.magic.IWand;

import dev.ixmemex.caster.CasterFusion;
import dev.ixmemex.platform.CasterPlatform;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class GoetyCaster {
    private GoetyCaster() {
    }

    public static boolean supports(ItemStack stack) {
        return stack.getItem() instanceof IWand;
    }

    public static ItemStack view(ItemStack stack) {
        if (!CasterFusion.has(stack) || !CasterPlatform.goetyTraits(stack)) {
            return ItemStack.EMPTY;
        }
        ItemStack donor = CasterFusion.donor(stack);
        // A default instance is returned instead of the stored donor, so callers never touch the
        // stored data.
        return supports(donor) ? donor.getItem().getDefaultInstance() : ItemStack.EMPTY;
    }

    public static ItemStack selected(LivingEntity actor) {
        if (actor == null) {
            return ItemStack.EMPTY;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = actor.getItemInHand(hand);
            // InteractionHand.values() puts the main hand first, so a real Goety wand there ends
            // the search with EMPTY before any fused view in the off hand.
            if (supports(held)) {
                return ItemStack.EMPTY;
            }
            ItemStack view = view(held);
            if (!view.isEmpty()) {
                return view;
            }
        }
        return ItemStack.EMPTY;
    }
}
