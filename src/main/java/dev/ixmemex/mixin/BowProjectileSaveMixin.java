/*
 * Writes the payload of spell-carrying projectiles into entity save data and restores it on load,
 * by injecting at the return of Entity.saveWithoutId and Entity.load. Because the mixin targets
 * Entity, the instanceof check limits the work to entities implementing SpellCarryingProjectile,
 * which the projectile data mixin adds to every Projectile.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.bow.SpellCarryingProjectile;
import dev.ixmemex.platform.BowPlatform;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Saves and loads the spell payload of projectiles together with their entity data. */
@Mixin(Entity.class)
public abstract class BowProjectileSaveMixin {
    @Inject(method = "saveWithoutId", at = @At("RETURN"))
    private void ixmeMex$save(CompoundTag tag, CallbackInfoReturnable<CompoundTag> cir) {
        // Uses the returned tag, the one handed back to the caller, and passes the entity's level
        // along.
        if (this instanceof SpellCarryingProjectile carrier) BowPlatform.save(carrier, cir.getReturnValue(), ((Entity) (Object) this).level());
    }

    @Inject(method = "load", at = @At("RETURN"))
    private void ixmeMex$load(CompoundTag tag, CallbackInfo ci) {
        // Runs after the base load has finished, reading from the same tag that was passed in.
        if (this instanceof SpellCarryingProjectile carrier) BowPlatform.load(carrier, tag, ((Entity) (Object) this).level());
    }
}
