// Stand-in for Minecraft's ItemInteractionResult.
package net.minecraft.world;

/**
 * Lacks Minecraft's CONSUME, CONSUME_PARTIAL, SKIP_DEFAULT_BLOCK_INTERACTION and FAIL values.
 */
public enum ItemInteractionResult { SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION }
