// Stand-in for Ars Nouveau's ScribesTile.
package com.hollingsworth.arsnouveau.common.block.tile;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class ScribesTile extends BlockEntity {
    private ItemStack stack = ItemStack.EMPTY;

    public ScribesTile(BlockPos pos) {
        super(pos);
    }

    public ItemStack getStack() { return stack; }
    public void setStack(ItemStack stack) { this.stack = stack; }
}
