/*
 * Intercepts ItemStack.getTooltipImage at its start and, for stacks that FusedCasting.has accepts,
 * returns the tooltip image of the item that FusedCasting.nativeItem gives for the stack.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.casting.FusedCasting;

import java.util.Optional;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class SwordTooltipImageMixin {
    @Inject(method = "getTooltipImage", at = @At("HEAD"), cancellable = true)
    private void ixmeMex$spellImage(CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
        // The cast through Object is the mixin idiom for reaching the target ItemStack from inside
        // the mixin class.
        var stack = (ItemStack) (Object) this;
        // Setting the return value cancels the rest of the method, so the stack's own item is not
        // asked; other stacks fall through unchanged.
        if (FusedCasting.has(stack)) cir.setReturnValue(FusedCasting.nativeItem(stack).getTooltipImage(stack));
    }
}
