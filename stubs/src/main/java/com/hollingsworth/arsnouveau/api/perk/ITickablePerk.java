// Stand-in for Ars Nouveau's ITickablePerk.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface ITickablePerk extends IPerk {
    void tick(ItemStack stack, Level level, Player player, PerkInstance instance);
}
