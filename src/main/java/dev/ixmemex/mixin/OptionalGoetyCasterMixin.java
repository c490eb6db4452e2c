/*
 * Makes the optional Goety wand lookups find fused staffs; @Pseudo lets the mixin apply without
 * failing when that class is absent. findWand is answered up front with the selected fused view
 * when there is one, while findWandOnHand keeps its own result and only falls back when that
 * result is empty.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.compat.GoetyCaster;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.Polarice3.Goety.utils.WandUtil", remap = false)
public abstract class OptionalGoetyCasterMixin {
    @Inject(method = "findWand", at = @At("HEAD"), cancellable = true)
    private static void ixmeMex$staff(LivingEntity actor, CallbackInfoReturnable<ItemStack> cir) {
        // An empty view means no fused staff is selected, so the original lookup runs.
        ItemStack view = GoetyCaster.selected(actor);
        if (!view.isEmpty()) cir.setReturnValue(view);
    }

    /** The hand-specific lookup falls back to the fused staff held in that hand. */
    @Inject(method = "findWandOnHand", at = @At("RETURN"), cancellable = true)
    private static void ixmeMex$hand(LivingEntity actor, InteractionHand hand, CallbackInfoReturnable<ItemStack> cir) {
        // The null check guards the actor before getItemInHand; a non-empty original result is
        // left as it is.
        if (actor != null && cir.getReturnValue().isEmpty()) {
            ItemStack view = GoetyCaster.view(actor.getItemInHand(hand));
            if (!view.isEmpty()) cir.setReturnValue(view);
        }
    }
}
