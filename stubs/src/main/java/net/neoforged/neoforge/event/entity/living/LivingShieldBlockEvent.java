// Stand-in for NeoForge's LivingShieldBlockEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingShieldBlockEvent extends Event {
    private final LivingEntity entity;
    private final float blockedDamage;
    /**
     * Starts true on every hit, while NeoForge's event starts from vanilla's own block decision.
     */
    private boolean blocked = true;

    public LivingShieldBlockEvent(LivingEntity entity, float blockedDamage) {
        this.entity = entity;
        this.blockedDamage = blockedDamage;
    }

    public LivingEntity getEntity() { return entity; }
    public float getBlockedDamage() { return blockedDamage; }
    public boolean getBlocked() { return blocked; }
    public void setBlocked(boolean blocked) { this.blocked = blocked; }
}
