// Stand-in for Ars Nouveau's ScribesBlock.
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.api.item.*;
import com.hollingsworth.arsnouveau.common.block.tile.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class ScribesBlock extends Block {
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide || !(level.getBlockEntity(pos) instanceof ScribesTile tile)) return ItemInteractionResult.SUCCESS;
        ItemStack onTable = tile.getStack();
        if (onTable.isEmpty()) {
            tile.setStack(stack.split(1));
        } else if (stack.isEmpty()) {
            player.setItemInHand(hand, onTable);
            tile.setStack(ItemStack.EMPTY);
        } else if (onTable.getItem() instanceof IScribeable scribeable) {
            scribeable.onScribe(level, pos, player, hand, onTable);
        }
        return ItemInteractionResult.SUCCESS;
    }
}
