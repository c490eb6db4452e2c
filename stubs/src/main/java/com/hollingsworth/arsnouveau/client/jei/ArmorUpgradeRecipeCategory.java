// Stand-in for Ars Nouveau's JEI armor-upgrade category.
package com.hollingsworth.arsnouveau.client.jei;

import java.util.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.hollingsworth.arsnouveau.common.crafting.recipes.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.recipe.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public class ArmorUpgradeRecipeCategory {
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<ArmorUpgradeRecipe> recipe, IFocusGroup focuses) {
        List<Item> items = PerkRegistry.getPerkProviderItems();
        builder.addSlot(RecipeIngredientRole.CATALYST, 0, 0).addItemStacks(items.stream().map(ItemStack::new).toList());
    }
}
