/*
 * Swaps the call that ItemStack.use makes to Item.use for CrossbowCasting.use, handing it the
 * item, level, player and hand unchanged. Whatever holder that method returns goes back to
 * ItemStack.use as the item's own answer, so every use of any held item passes through it.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.crossbow.CrossbowCasting;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Using a held item goes through the fused crossbow casting. */
@Mixin(ItemStack.class)
public abstract class CrossbowUseMixin {
    @Redirect(method = "use", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item;use(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResultHolder;"))
    private InteractionResultHolder<ItemStack> ixmeMex$use(Item item, Level world, Player actor, InteractionHand hand) {
        return CrossbowCasting.use(item, world, actor, hand);
    }
}
