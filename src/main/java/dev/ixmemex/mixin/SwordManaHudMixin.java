/*
 * Changes the mana bar decision only from false to true, never the other way, so Ars Nouveau's own
 * reasons for showing the bar stay in force.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.client.gui.GuiManaHUD;

import dev.ixmemex.casting.FusedCasting;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Shows the mana bar while a bound fused tool is held in either hand. */
@Mixin(value = GuiManaHUD.class, remap = false)
public abstract class SwordManaHudMixin {
    @Inject(method = "shouldDisplayBar", at = @At("RETURN"), cancellable = true)
    private static void ixmeMex$heldTool(CallbackInfoReturnable<Boolean> cir) {
        Minecraft mc = Minecraft.getInstance();
        // Uses the local client: a hidden GUI or no player keeps the original false, and either
        // hand may hold the bound tool.
        if (!cir.getReturnValue() && !mc.options.hideGui && mc.player != null &&
            (FusedCasting.bound(mc.player.getMainHandItem()) || FusedCasting.bound(mc.player.getOffhandItem()))) cir.setReturnValue(true);
    }
}
