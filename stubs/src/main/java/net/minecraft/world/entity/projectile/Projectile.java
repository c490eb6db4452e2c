// Stand-in for Minecraft's Projectile: an owned entity that is shot, finds what it hits along its
// path and posts NeoForge's ProjectileImpactEvent before the hit takes effect.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        ownerUUID = owner == null ? null : owner.getUUID();
        cachedOwner = owner;
    }

    public Entity getOwner() {
        if ((cachedOwner == null || cachedOwner.isRemoved()) && ownerUUID != null && level() instanceof ServerLevel server) {
            cachedOwner = server.getEntity(ownerUUID);
        }
        return cachedOwner;
    }

    /**
     * inaccuracy is ignored, so the shot keeps the exact direction, where Minecraft adds a random
     * spread scaled by it.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    /**
     * The shooter's own motion is not added to the shot here, as Minecraft does.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double rad = Math.PI / 180;
        shoot(-Math.sin(yRot * rad) * Math.cos(xRot * rad), -Math.sin((xRot + zRot) * rad), Math.cos(yRot * rad) * Math.cos(xRot * rad), velocity, inaccuracy);
    }

    /** The first living entity or solid block along this tick's motion. */
    protected HitResult findHit() {
        Vec3 motion = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.25));
        for (int i = 1; i <= steps; i++) {
            Vec3 at = position().add(motion.scale((double) i / steps));
            for (Entity entity : level().getEntities()) {
                if (canHitEntity(entity) && entity.getBoundingBox().contains(at)) return new EntityHitResult(entity, at);
            }
            BlockPos pos = BlockPos.containing(at);
            if (!level().getBlockState(pos).isAir()) return new BlockHitResult(at, pos);
        }
        return BlockHitResult.miss(position().add(motion));
    }

    /**
     * The owner is never hittable here and only living entities count, whereas Minecraft lets a
     * projectile hit its owner once it has left them.
     */
    protected boolean canHitEntity(Entity entity) {
        return entity != this && entity != getOwner() && entity instanceof LivingEntity && entity.isAlive();
    }

    /** Posts the impact event; a cancelled impact has no effect. */
    protected void hitTargetOrDeflectSelf(HitResult hit) {
        if (!NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) onHit(hit);
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (hit instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult hit) {}

    protected void onHitBlock(BlockHitResult hit) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            cachedOwner = null;
        }
    }
}
