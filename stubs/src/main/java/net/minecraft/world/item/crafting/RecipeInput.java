// Stand-in for Minecraft's RecipeInput.
package net.minecraft.world.item.crafting;

/**
 * Declares none of the game's getItem or size.
 */
public interface RecipeInput {
}
