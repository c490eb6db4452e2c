/*
 * Replaces the call that ItemStack.releaseUsing makes to the item's own releaseUsing, so every
 * release of a drawn item, fused or not, reaches BowCasting.release with the same item, stack,
 * level, user and remaining use ticks the item would have received.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.bow.BowCasting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Releasing a drawn weapon goes through the fused bow casting. */
@Mixin(ItemStack.class)
public abstract class BowReleaseMixin {
    @Redirect(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item;releaseUsing(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;I)V"))
    private void ixmeMex$release(Item item, ItemStack stack, Level world, LivingEntity actor, int remaining) {
        BowCasting.release(item, stack, world, actor, remaining);
    }
}
