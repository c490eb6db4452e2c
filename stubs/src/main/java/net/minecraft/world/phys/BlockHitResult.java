// Stand-in for Minecraft's BlockHitResult (without the hit face).
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(Vec3 location, BlockPos blockPos) {
        this(location, blockPos, false);
    }

    private BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) {
        super(location);
        this.blockPos = blockPos;
        this.miss = miss;
    }

    /**
     * The position is derived from the location, not passed in with a face.
     */
    public static BlockHitResult miss(Vec3 location) {
        return new BlockHitResult(location, BlockPos.containing(location), true);
    }

    public BlockPos getBlockPos() { return blockPos; }
    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
