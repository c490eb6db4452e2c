/*
 * Inside the shield block handler, every getItem call on a stack is answered by
 * ShieldFusion.recognizedItem instead, so the handler's item checks see what that method reports.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.common.event.EventHandler;

import dev.ixmemex.shield.ShieldFusion;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The Enchanter's Shield block buffs also apply to a fused shield. */
@Mixin(value = EventHandler.class, remap = false)
public abstract class FusedShieldBlockMixin {
    /**
     * The handler is static to match the static shieldEvent, and only the target is remapped
     * because it is a game method.
     */
    @Redirect(method = "shieldEvent", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;", remap = true))
    private static Item ixmeMex$recognized(ItemStack stack) {
        return ShieldFusion.recognizedItem(stack);
    }
}
