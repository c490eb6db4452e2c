// Stand-in for Ars Nouveau's IDisplayMana.
package com.hollingsworth.arsnouveau.api.item;

import net.minecraft.world.item.*;

public interface IDisplayMana {
    default boolean shouldDisplay(ItemStack stack) { return true; }
}
