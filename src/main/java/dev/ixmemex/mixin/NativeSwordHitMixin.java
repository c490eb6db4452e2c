/*
 * Runs NativeSwordCasting.onHit with the stack, target and attacker each time ItemStack.hurtEnemy
 * returns, after the item's own hit logic.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.sword.NativeSwordCasting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** After a stack's own hit, a fused sword also hits through the native sword. */
@Mixin(ItemStack.class)
public abstract class NativeSwordHitMixin {
    @Inject(method = "hurtEnemy", at = @At("RETURN"))
    private void ixmeMex$nativeHit(LivingEntity target, Player attacker, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the compiler does not see the mixin class as
        // an ItemStack; the hit's boolean result is left untouched.
        NativeSwordCasting.onHit((ItemStack) (Object) this, target, attacker);
    }
}
