/*
 * Every getItem call in the Scribes block's useItemOn is answered by
 * NativeSwordCasting.scribeItem, so the block's checks on the held stack see whatever item that
 * method reports for it.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.common.block.ScribesBlock;

import dev.ixmemex.sword.NativeSwordCasting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The Scribes Table sees a fused stack as its native caster, so it can be inscribed. */
@Mixin(value = ScribesBlock.class, remap = false)
public abstract class NativeSwordScribeMixin {
    /**
     * With no ordinal given, this applies to each getItem call in useItemOn, not only the first.
     */
    @Redirect(method = "useItemOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;", remap = true))
    private Item ixmeMex$scribeable(ItemStack stack) {
        return NativeSwordCasting.scribeItem(stack);
    }
}
