/*
 * Lets the alteration table accept as many perk stacks as the armor has slots, replacing the
 * literal 3 in addPerkStack.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.common.block.tile.AlterationTile;

import dev.ixmemex.platform.HighArmorPlatform;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = AlterationTile.class, remap = false)
public abstract class HighArmorAlterationMixin {
    /** Raises the fixed perk capacity to the armor's actual slot count. */
    @ModifyConstant(method = "addPerkStack", constant = @Constant(intValue = 3))
    private int ixmeMex$actualCapacity(int original) {
        // Math.max keeps the limit at 3 or more: armor with 5 slots allows 5, armor with 2 slots
        // stays at 3.
        return Math.max(original, HighArmorPlatform.slotCount(((AlterationTile) (Object) this).armorStack));
    }
}
