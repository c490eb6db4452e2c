/*
 * Makes Ars Nouveau's caster registry report any fused stack as having a spell caster, answered
 * before the registry's own lookup runs.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.api.registry.SpellCasterRegistry;

import dev.ixmemex.casting.FusedCasting;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Reports fused stacks as spell casters. */
@Mixin(value = SpellCasterRegistry.class, remap = false)
public abstract class FusedSwordCasterMixin {
    @Inject(method = "hasCaster", at = @At("HEAD"), cancellable = true)
    private static void ixmeMex$boundCaster(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Only the true answer is forced; for unfused stacks the method continues and the registry
        // decides.
        if (FusedCasting.has(stack)) cir.setReturnValue(true);
    }
}
