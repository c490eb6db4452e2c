// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes;

    /**
     * Takes a fixed list; the game's manager loads from data packs.
     */
    public RecipeManager(List<RecipeHolder<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    public List<RecipeHolder<?>> getRecipes() { return recipes; }
}
