/*
 * Extends the saturation perk beyond slot value 3 by adding an extra modifier to the attributes
 * SaturationPerk already computed.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.common.perk.SaturationPerk;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SaturationPerk.class, remap = false)
public abstract class HighSaturationMixin {
    @Inject(method = "applyAttributeModifiers", at = @At("RETURN"), cancellable = true)
    private void ixmeMex$continueNumericGrowth(ItemAttributeModifiers modifiers, ItemStack stack, int slotValue, EquipmentSlotGroup group, CallbackInfoReturnable<ItemAttributeModifiers> cir) {
        // Adds a WHIRLIESPRIG modifier of 1 + 0.3 per level above 3, as ADD_MULTIPLIED_TOTAL under
        // the perk's registry name: slot value 4 adds 1.3, 5 adds 1.6. Slot values of 3 or less
        // return the base result untouched.
        if (slotValue > 3) cir.setReturnValue(cir.getReturnValue().withModifierAdded(PerkAttributes.WHIRLIESPRIG, new AttributeModifier(SaturationPerk.INSTANCE.getRegistryName(), 1d + 0.3d * (slotValue - 3), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), group));
    }
}
