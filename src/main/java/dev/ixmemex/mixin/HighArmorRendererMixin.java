/*
 * Rescales the alteration table's perk and slate rendering to fit more than three rows when the
 * armor on the table has more slots. Each render method first stores the row count, at least 3, in
 * a shared field that the constant and argument modifiers then read during the same call. At three
 * rows every value stays as the base renderer draws it; above three, row spacing shrinks to fit,
 * item and text scale shrink by 3/rows, and the column anchors at the top_1 bone.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.client.renderer.tile.AlterationTableRenderer;
import com.hollingsworth.arsnouveau.common.block.tile.AlterationTile;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ixmemex.platform.HighArmorPlatform;

import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AlterationTableRenderer.class, remap = false)
public abstract class HighArmorRendererMixin {
    /**
     * Shared by both render methods of one renderer; each HEAD injection resets it before any
     * constant is read, so one tile's count does not carry over to the next.
     */
    @Unique
    private int ixmeMex$rows = 3;

    @Inject(method = "renderPerks", at = @At("HEAD"))
    private void ixmeMex$perkRows(AlterationTile tile, PoseStack pose, MultiBufferSource buffers, int light, int overlay, CallbackInfo ci) {
        ixmeMex$rows = Math.max(3, HighArmorPlatform.slotCount(tile.armorStack));
    }

    @Inject(method = "renderSlate", at = @At("HEAD"))
    private void ixmeMex$slateRows(AlterationTile tile, PoseStack pose, MultiBufferSource buffers, int light, CallbackInfo ci) {
        ixmeMex$rows = Math.max(3, HighArmorPlatform.slotCount(tile.armorStack));
    }

    @ModifyConstant(method = "renderPerks", constant = @Constant(intValue = 3))
    private int ixmeMex$perkCount(int value) { return ixmeMex$rows; }

    /**
     * In renderSlate ordinal 1 picks the second literal 3, leaving the first one unchanged.
     */
    @ModifyConstant(method = "renderSlate", constant = @Constant(intValue = 3, ordinal = 1))
    private int ixmeMex$slateCount(int value) { return ixmeMex$rows; }

    @ModifyConstant(method = { "renderPerks", "renderSlate" }, constant = @Constant(doubleValue = 0.175))
    private double ixmeMex$rowSpacing(double value) {
        // Spreads a fixed 0.35 over the gaps between rows: 5 rows give 0.35 / 4 = 0.0875, while
        // three rows keep 0.175, which is also 0.35 / 2.
        return ixmeMex$rows <= 3 ? value : 0.35 / (ixmeMex$rows - 1);
    }

    @ModifyConstant(method = "renderPerks", constant = @Constant(floatValue = 0.18f))
    private float ixmeMex$itemScale(float value) { return value * 3f / ixmeMex$rows; }

    /**
     * Same 3/rows factor on the slate text: -0.02 becomes -0.012 at five rows.
     */
    @ModifyConstant(method = "renderSlate", constant = @Constant(floatValue = -0.02f))
    private float ixmeMex$textScale(float value) { return value * 3f / ixmeMex$rows; }

    /**
     * Above three rows, the second getBone call in renderPerks asks for top_1 instead of its own
     * bone.
     */
    @ModifyArg(method = "renderPerks", at = @At(value = "INVOKE", target = "Lsoftware/bernie/geckolib/model/GeoModel;getBone(Ljava/lang/String;)Ljava/util/Optional;", ordinal = 1), index = 0)
    private String ixmeMex$perkAnchor(String name) { return ixmeMex$rows > 3 ? "top_1" : name; }

    /**
     * For the slate it is the third getBone call whose name is swapped.
     */
    @ModifyArg(method = "renderSlate", at = @At(value = "INVOKE", target = "Lsoftware/bernie/geckolib/model/GeoModel;getBone(Ljava/lang/String;)Ljava/util/Optional;", ordinal = 2), index = 0)
    private String ixmeMex$slateAnchor(String name) { return ixmeMex$rows > 3 ? "top_1" : name; }
}
