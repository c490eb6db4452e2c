/*
 * When the JEI armor upgrade category is present, narrows the items shown for each recipe; @Pseudo
 * lets the mixin apply without failing if that class is absent. The registry call in setRecipe is
 * replaced by a filtered list: an item stays only if it supports the recipe's tier and, for a
 * HighArmorRecipe, if ArmorLayouts manages it.
 */
package dev.ixmemex.mixin;

import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ArmorUpgradeRecipe;

import dev.ixmemex.armor.ArmorLayouts;
import dev.ixmemex.armor.HighArmorRecipe;
import dev.ixmemex.platform.HighArmorPlatform;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.hollingsworth.arsnouveau.client.jei.ArmorUpgradeRecipeCategory", remap = false)
public abstract class HighArmorJeiMixin {
    @Redirect(method = "setRecipe", at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/api/registry/PerkRegistry;getPerkProviderItems()Ljava/util/List;"))
    private List<Item> ixmeMex$supported(@Coerce Object builder, RecipeHolder<ArmorUpgradeRecipe> recipe, @Coerce Object focuses) {
        // A fresh ItemStack of each item is built for the checks, so only the item type, never
        // stack data, decides the result.
        return PerkRegistry.getPerkProviderItems().stream().filter(i -> HighArmorPlatform.supportsTier(new ItemStack(i), recipe.value().tier))
            .filter(i -> !(recipe.value() instanceof HighArmorRecipe) || ArmorLayouts.managed(new ItemStack(i))).toList();
    }
}
