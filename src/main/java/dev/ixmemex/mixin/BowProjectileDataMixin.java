/*
 * Adds a payload field to every Projectile and implements SpellCarryingProjectile's getter and
 * setter over it, so any projectile can be tested and cast to that interface.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.bow.BowPayload;
import dev.ixmemex.bow.SpellCarryingProjectile;

import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores the spell payload carried by a projectile as entity data. */
@Mixin(Projectile.class)
public abstract class BowProjectileDataMixin implements SpellCarryingProjectile {
    /**
     * A plain field, null until a payload is set; it outlasts a save only through the Entity save
     * and load hooks.
     */
    @Unique
    private BowPayload ixmeMex$spell;

    @Override
    public BowPayload ixmeMex$payload() {
        return ixmeMex$spell;
    }

    @Override
    public void ixmeMex$payload(BowPayload value) {
        ixmeMex$spell = value;
    }
}
