/*
 * Delays spell resolution from projectile hits by one tick. `impact` queues hits from projectiles
 * that carry a payload. `damaged` then links later damage to the matching queued entity hit.
 * `tick` resolves each queued hit that was not canceled and either struck a block or had its
 * damage accepted, then empties the queue. `PENDING` is one static list shared by every level.
 */
package dev.ixmemex.bow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BowImpacts {

    // Impacts are resolved on the next tick, once it is known whether the hit was cancelled or dealt damage.
    private static final List<Impact> PENDING = new ArrayList<>();

    private static final class Impact {
        final Projectile projectile;
        final HitResult hit;
        final BowPayload payload;
        final BooleanSupplier canceled;
        final Vec3 direction;
        /**
         * Defaults to false, so an entity hit with no reported damage never resolves.
         */
        BooleanSupplier damaged = () -> false;

        Impact(Projectile projectile, HitResult hit, BowPayload payload, BooleanSupplier canceled) {
            this.projectile = projectile;
            this.hit = hit;
            this.payload = payload;
            this.canceled = canceled;
            // Motion is captured at hit time because the projectile may slow or stop before the
            // next tick.
            direction = projectile.getDeltaMovement();
        }
    }

    private BowImpacts() {}

    public static void impact(Projectile projectile, HitResult hit, BooleanSupplier canceled) {
        // Client-side hits and misses are ignored.
        if (!(projectile.level() instanceof ServerLevel) || hit.getType() == HitResult.Type.MISS) return;
        BowPayload payload = ((SpellCarryingProjectile) projectile).ixmeMex$payload();
        if (payload != null) PENDING.add(new Impact(projectile, hit, payload, canceled));
    }

    public static void damaged(Entity direct, Entity victim, float amount) {
        damaged(direct, victim, amount, () -> true);
    }

    /**
     * Searches newest-first, so the latest queued hit by this projectile on this victim gets the
     * flag. Zero or negative damage and non-projectile sources are ignored, and `accepted` is only
     * evaluated during `tick`.
     */
    public static void damaged(Entity direct, Entity victim, float amount, BooleanSupplier accepted) {
        if (amount <= 0.0F || !(direct instanceof Projectile)) return;
        for (int i = PENDING.size() - 1; i >= 0; i--) {
            Impact impact = PENDING.get(i);
            if (impact.projectile == direct && impact.hit instanceof EntityHitResult entityHit
                    && entityHit.getEntity() == victim) {
                impact.damaged = accepted;
                return;
            }
        }
    }

    public static void tick() {
        // Copying then clearing means impacts queued during resolution wait for the following tick
        // instead of changing the list mid-loop.
        List<Impact> impacts = List.copyOf(PENDING);
        PENDING.clear();
        for (Impact impact : impacts) {
            if (!impact.canceled.getAsBoolean()
                    && (impact.hit instanceof BlockHitResult || impact.damaged.getAsBoolean())
                    && impact.projectile.level() instanceof ServerLevel world) {
                impact.payload.resolve(world, impact.hit, impact.direction);
            }
        }
    }

    public static void stop() {
        PENDING.clear();
    }
}
