/*
 * A variant of the Ars Nouveau armor upgrade recipe that adds two checks before the usual catalyst
 * match and uses its own serializer, which is registered on the high armor platform. Its codec
 * reuses the upgrade recipe codec and rebuilds each decoded recipe as this type.
 */
package dev.ixmemex.armor;

import com.hollingsworth.arsnouveau.common.crafting.recipes.ApparatusRecipeInput;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ArmorUpgradeRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.CheatSerializer;
import com.mojang.serialization.MapCodec;

import dev.ixmemex.platform.HighArmorPlatform;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** An armor upgrade that only matches managed Ars armor supporting the recipe's tier. */
public final class HighArmorRecipe extends ArmorUpgradeRecipe {
    public HighArmorRecipe(List<Ingredient> inputs, int sourceCost, int tier) {
        super(inputs, sourceCost, tier);
    }

    @Override
    public boolean doesReagentMatch(ApparatusRecipeInput input, Level level, Player player) {
        // The catalyst must be a managed Ars set piece, and the platform must report support for
        // this recipe's tier, before the parent's own reagent check runs.
        return ArmorLayouts.managed(input.catalyst())
                && HighArmorPlatform.supportsTier(input.catalyst(), tier)
                && super.doesReagentMatch(input, level, player);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return HighArmorPlatform.UPGRADE_SERIALIZER.get();
    }

    public static final class Serializer implements RecipeSerializer<HighArmorRecipe> {
        public static final MapCodec<HighArmorRecipe> CODEC = ArmorUpgradeRecipe.Serializer.CODEC.xmap(
                r -> new HighArmorRecipe(r.pedestalItems(), r.sourceCost(), r.tier), r -> r);
        private static final StreamCodec<RegistryFriendlyByteBuf, HighArmorRecipe> STREAM = CheatSerializer.create(CODEC);
        @Override public MapCodec<HighArmorRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, HighArmorRecipe> streamCodec() { return STREAM; }
    }
}
