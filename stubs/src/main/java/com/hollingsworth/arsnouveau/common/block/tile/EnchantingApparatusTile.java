// Stand-in for Ars Nouveau's EnchantingApparatusTile.
package com.hollingsworth.arsnouveau.common.block.tile;

import java.util.*;
import com.hollingsworth.arsnouveau.common.crafting.recipes.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.*;

public class EnchantingApparatusTile extends BlockEntity {
    public final List<ItemStack> pedestalItems = new ArrayList<>();
    public ItemStack catalystItem = ItemStack.EMPTY;

    public EnchantingApparatusTile(BlockPos pos) {
        super(pos);
    }

    /** On success the crafted item lies on the apparatus and the pedestal items are used up. */
    public boolean attemptCraft(ItemStack catalyst, Player player) {
        ApparatusRecipeInput input = new ApparatusRecipeInput(catalyst, List.copyOf(pedestalItems), player);
        for (RecipeHolder<?> holder : ((ServerLevel) level).getRecipeManager().getRecipes()) {
            if (holder.value() instanceof ArmorUpgradeRecipe recipe && recipe.matches(input, level)) {
                catalystItem = recipe.assemble(input, level.registryAccess());
                pedestalItems.clear();
                return true;
            }
        }
        return false;
    }
}
