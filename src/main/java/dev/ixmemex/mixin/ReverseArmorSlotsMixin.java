/*
 * Answers PerkRegistry.getPerkProvider for a stack before its body runs. A stack that
 * ReverseArmorFusion.has accepts gets ReverseArmorPlatform.slots as the result and the registry's
 * own lookup is skipped; any other stack falls through to the registry unchanged.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;

import dev.ixmemex.armor.ReverseArmorFusion;
import dev.ixmemex.platform.ReverseArmorPlatform;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A reverse-fused piece has the thread layouts of its stored Ars piece. */
@Mixin(value = PerkRegistry.class, remap = false)
public abstract class ReverseArmorSlotsMixin {
    @Inject(method = "getPerkProvider(Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;", at = @At("HEAD"), cancellable = true)
    private static void ixmeMex$donorSlots(ItemStack stack, CallbackInfoReturnable<List<List<PerkSlot>>> cir) {
        // setReturnValue cancels the rest of the call, which is why the injection is marked
        // cancellable.
        if (ReverseArmorFusion.has(stack)) cir.setReturnValue(ReverseArmorPlatform.slots(stack));
    }
}
