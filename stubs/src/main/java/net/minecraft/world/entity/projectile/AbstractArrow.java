// Stand-in for Minecraft's AbstractArrow: flies with gravity, hurts what it hits by its speed,
// pierces as many entities as its pierce level, and sticks in blocks.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;
    private byte pierceLevel;
    private double baseDamage = 2.0;
    private boolean crit;
    private boolean inGround;
    private final Set<Entity> piercedEntities = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /**
     * pickupStack and weapon are ignored here, while Minecraft keeps them as the item picked back
     * up and the firing weapon.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupStack, ItemStack weapon) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
        if (owner instanceof Player) pickup = Pickup.ALLOWED;
    }

    public byte getPierceLevel() { return pierceLevel; }
    private void setPierceLevel(byte pierceLevel) { this.pierceLevel = pierceLevel; }
    public void setCritArrow(boolean crit) { this.crit = crit; }

    @Override
    public void tick() {
        super.tick();
        if (inGround) return;
        HitResult hit = findHit();
        if (hit.getType() != HitResult.Type.MISS) hitTargetOrDeflectSelf(hit);
        if (isRemoved() || inGround) return;
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -0.05, 0));
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return super.canHitEntity(entity) && !piercedEntities.contains(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        Entity owner = getOwner();
        // A crit arrow gets no random extra damage here, unlike Minecraft; speed 3 with base
        // damage 2 gives ceil(6.0) = 6.
        float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
        hit.getEntity().hurt(level().damageSources().arrow(this, owner == null ? this : owner), damage);
        piercedEntities.add(hit.getEntity());
        if (piercedEntities.size() > pierceLevel) discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        Vec3 at = hit.getLocation();
        setPos(at.x, at.y, at.z);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putByte("PierceLevel", pierceLevel);
        tag.putByte("pickup", (byte) pickup.ordinal());
        tag.putDouble("damage", baseDamage);
        tag.putBoolean("crit", crit);
        tag.putBoolean("inGround", inGround);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        pierceLevel = tag.getByte("PierceLevel");
        pickup = Pickup.values()[tag.getByte("pickup")];
        baseDamage = tag.getDouble("damage");
        crit = tag.getBoolean("crit");
        inGround = tag.getBoolean("inGround");
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
