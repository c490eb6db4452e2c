/*
 * Lets fusion features rename item stacks by rewriting the value ItemStack.getHoverName returns.
 * The original name passes through ArmorFusion, ReverseArmorFusion, FusedCasting and CasterFusion
 * in that order, each receiving the previous result, so later steps see and can wrap what earlier
 * ones produced.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.armor.ArmorFusion;
import dev.ixmemex.armor.ReverseArmorFusion;
import dev.ixmemex.caster.CasterFusion;
import dev.ixmemex.casting.FusedCasting;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class FusedArmorNameMixin {
    @Inject(method = "getHoverName", at = @At("RETURN"), cancellable = true)
    private void ixmeMex$fusionName(CallbackInfoReturnable<Component> cir) {
        Component original = cir.getReturnValue();
        Component name = ArmorFusion.name((ItemStack) (Object) this, original);
        name = ReverseArmorFusion.name((ItemStack) (Object) this, name);
        name = FusedCasting.name((ItemStack) (Object) this, name);
        name = CasterFusion.name((ItemStack) (Object) this, name);
        // Reference comparison: the value is replaced only when some step returned a different
        // Component object, so a step that leaves the name alone must return the same instance.
        if (name != original) cir.setReturnValue(name);
    }
}
