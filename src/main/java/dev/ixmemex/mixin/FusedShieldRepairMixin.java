/*
 * Gives ShieldFusion a per-tick hook for each item stack in an entity's inventory, by injecting at
 * the end of ItemStack.inventoryTick with the stack and its holder.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.shield.ShieldFusion;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public abstract class FusedShieldRepairMixin {
    @Inject(method = "inventoryTick", at = @At("RETURN"))
    private void ixmeMex$repair(Level world, Entity holder, int slot, boolean selected, CallbackInfo ci) {
        // Called for every stack, not only shields, so ShieldFusion.inventoryTick has to skip
        // other stacks itself; level, slot and selected are not forwarded.
        ShieldFusion.inventoryTick((ItemStack) (Object) this, holder);
    }
}
