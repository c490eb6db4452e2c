/*
 * Intercepts EnchantersSword.hurtEnemy just before it calls the base SwordItem.hurtEnemy, and when
 * NativeSwordCasting reports the stack as delegating, returns false so the base hit code never
 * runs for it.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.common.items.EnchantersSword;

import dev.ixmemex.sword.NativeSwordCasting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Returns before the base sword hit when the sword delegates its physical damage. */
@Mixin(value = EnchantersSword.class, remap = false)
public abstract class NativeSwordPhysicalMixin {
    /**
     * remap = true on the method and the target lets these Minecraft names be remapped, while the
     * Ars Nouveau class itself stays unmapped.
     */
    @Inject(method = "hurtEnemy", remap = true, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/SwordItem;hurtEnemy(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/LivingEntity;)Z", remap = true), cancellable = true)
    private void ixmeMex$physicalOwner(ItemStack stack, LivingEntity target, LivingEntity attacker, CallbackInfoReturnable<Boolean> cir) {
        // Non-delegating stacks go on into the base call as usual; for delegating ones false
        // becomes the method's result.
        if (NativeSwordCasting.delegating(stack)) cir.setReturnValue(false);
    }
}
