// Stand-in for Ars Nouveau's IScribeable.
package com.hollingsworth.arsnouveau.api.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface IScribeable {
    boolean onScribe(Level world, BlockPos pos, Player player, InteractionHand hand, ItemStack thisStack);
}
