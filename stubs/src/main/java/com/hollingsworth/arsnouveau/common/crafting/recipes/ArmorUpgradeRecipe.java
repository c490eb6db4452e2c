// Stand-in for Ars Nouveau's ArmorUpgradeRecipe: at the Enchanting Apparatus, raises an armor piece
// from tier-1 to tier (0-based) when the pedestals hold its ingredients.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.*;
import com.google.gson.*;
import com.hollingsworth.arsnouveau.api.util.*;
import com.hollingsworth.arsnouveau.common.items.data.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ArmorUpgradeRecipe implements Recipe<ApparatusRecipeInput> {
    public final int tier;
    private final List<Ingredient> pedestalItems;
    private final int sourceCost;

    public ArmorUpgradeRecipe(List<Ingredient> pedestalItems, int sourceCost, int tier) {
        this.pedestalItems = List.copyOf(pedestalItems);
        this.sourceCost = sourceCost;
        this.tier = tier;
    }

    public List<Ingredient> pedestalItems() { return pedestalItems; }
    public int sourceCost() { return sourceCost; }

    public boolean doesReagentMatch(ApparatusRecipeInput input, Level level, Player player) {
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(input.catalyst());
        return holder != null && holder.getTier() == tier - 1;
    }

    /** Every ingredient takes a different pedestal item, and no pedestal item is left over. */
    @Override
    public boolean matches(ApparatusRecipeInput input, Level level) {
        List<ItemStack> left = new ArrayList<>(input.pedestals());
        for (Ingredient ingredient : pedestalItems) {
            ItemStack match = left.stream().filter(ingredient).findFirst().orElse(null);
            if (match == null) return false;
            left.remove(match);
        }
        return left.isEmpty() && doesReagentMatch(input, level, input.player());
    }

    @Override
    public ItemStack assemble(ApparatusRecipeInput input, HolderLookup.Provider registries) {
        ItemStack result = input.catalyst().copy();
        result.set(DataComponentRegistry.ARMOR_PERKS, PerkUtil.getPerkHolder(result).setTier(tier));
        return result;
    }

    @Override public RecipeSerializer<?> getSerializer() { return Serializer.INSTANCE; }

    public static class Serializer implements RecipeSerializer<ArmorUpgradeRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final MapCodec<ArmorUpgradeRecipe> CODEC = MapCodec.of(recipe -> {
            JsonObject json = new JsonObject();
            json.add("pedestalItems", Ingredient.CODEC.listOf().encode(recipe.pedestalItems));
            json.addProperty("sourceCost", recipe.sourceCost);
            json.addProperty("tier", recipe.tier);
            return json;
        }, json -> new ArmorUpgradeRecipe(Ingredient.CODEC.listOf().decode(json.get("pedestalItems")),
                json.get("sourceCost").getAsInt(), json.get("tier").getAsInt()));
        private static final StreamCodec<RegistryFriendlyByteBuf, ArmorUpgradeRecipe> STREAM = CheatSerializer.create(CODEC);

        @Override public MapCodec<ArmorUpgradeRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, ArmorUpgradeRecipe> streamCodec() { return STREAM; }
    }
}
