// Stand-in for Ars Nouveau's ApparatusRecipeInput.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public record ApparatusRecipeInput(ItemStack catalyst, List<ItemStack> pedestals, Player player) implements RecipeInput {
}
