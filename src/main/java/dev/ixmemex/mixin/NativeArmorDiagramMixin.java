/*
 * Works by swapping the provider lookup inside drawRow for a shortened view, leaving the
 * registry's own list as it is.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.api.documentation.entry.PerkDiagramEntry;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Limits the documentation perk diagram to the first three perk rows of an item. */
@Mixin(value = PerkDiagramEntry.class, remap = false)
public abstract class NativeArmorDiagramMixin {
    @Redirect(method = "drawRow", at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/api/registry/PerkRegistry;getPerkProvider(Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;"))
    private List<List<PerkSlot>> ixmeMex$nativeColumns(ItemStack stack) {
        List<List<PerkSlot>> rows = PerkRegistry.getPerkProvider(stack);
        // Null passes through for items without a provider; otherwise a subList view is returned:
        // 5 rows give rows 0 to 2, 2 rows give both.
        return rows == null ? null : rows.subList(0, Math.min(3, rows.size()));
    }
}
