// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class BlockEntity {
    protected Level level;
    private final BlockPos worldPosition;

    /**
     * The game's constructor also takes a type and state.
     */
    public BlockEntity(BlockPos pos) {
        worldPosition = pos;
    }

    public BlockPos getBlockPos() { return worldPosition; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
}
