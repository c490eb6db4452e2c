/*
 * Sends a right-click with a fused crossbow through a spell-casting path on the server when the
 * stack still holds charged ammo, and through the item's own use otherwise. BowPlatform.activeUse
 * gets a copy of the stack, a casting callback, a fallback use and a consume result. The callback
 * prepares one projectile per charged ammo stack and hands BowCasting.capture a lookup from shot
 * index to prepared projectile.
 */
package dev.ixmemex.crossbow;

import dev.ixmemex.bow.BowCasting;
import dev.ixmemex.platform.BowPlatform;
import dev.ixmemex.platform.EquipmentPlatform;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Server-side use of a fused crossbow that still holds charged ammo. */
public final class CrossbowCasting {
    private CrossbowCasting() {}

    public static InteractionResultHolder<ItemStack> use(Item item, Level world, Player actor, InteractionHand hand) {
        ItemStack stack = actor.getItemInHand(hand);
        // Unfused stacks, the client side and a crossbow with no charge all take the plain item
        // use.
        if (!CrossbowFusion.has(stack) || world.isClientSide || EquipmentPlatform.chargedAmmo(stack).isEmpty()) return item.use(world, actor, hand);
        return BowPlatform.activeUse(stack.copy(), actor, hand, () -> {
            // Ammo is read again when the callback runs rather than reused from the check above;
            // if it is empty by then, the plain use runs.
            List<ItemStack> ammo = EquipmentPlatform.chargedAmmo(stack);
            if (ammo.isEmpty()) return item.use(world, actor, hand);
            ItemStack tool = stack.copy();
            List<ItemStack> prepared = ammo.stream().map(a -> BowPlatform.prepare(tool, actor, hand, a)).toList();
            // Indexes past the end reuse the last prepared stack: with two ammo stacks, index 0
            // gets the first and indexes 1, 2 and on get the second.
            return BowCasting.capture(actor, i -> prepared.get(Math.min(i, prepared.size() - 1)), () -> item.use(world, actor, hand));
        }, () -> item.use(world, actor, hand), InteractionResultHolder.consume(stack));
    }
}
