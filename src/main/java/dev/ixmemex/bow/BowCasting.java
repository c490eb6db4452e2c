/*
 * Fires bows that carry a fused spell. `release` runs the normal bow release inside `capture`, and
 * while it runs, `spawned` records every projectile created on this thread into the thread-local
 * `LAUNCH` list. Afterwards, each projectile the shooter owns gets a spell payload attached, and
 * arrows may be split into extra copies fanned around the shot. Captures can nest, because each
 * one saves and restores the outer list. `ammo` widens the ammunition test so spell arrows count
 * for fused weapons.
 */
package dev.ixmemex.bow;

import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.common.entity.EntitySpellArrow;
import com.hollingsworth.arsnouveau.common.items.SpellArrow;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentPierce;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSplit;

import dev.ixmemex.crossbow.CrossbowFusion;
import dev.ixmemex.mixin.BowArrowAccessor;
import dev.ixmemex.platform.BowPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class BowCasting {

    /**
     * Holds the projectiles recorded during one capture scope, in spawn order.
     */
    private record Launch(List<Projectile> projectiles) {}

    // Projectiles spawned while a fused weapon is being fired on this thread.
    private static final ThreadLocal<Launch> LAUNCH = new ThreadLocal<>();

    private BowCasting() {}

    /**
     * Returns the original predicate unchanged unless the weapon is a fused bow or crossbow, in
     * which case Ars Nouveau spell arrows are also accepted.
     */
    public static Predicate<ItemStack> ammo(Predicate<ItemStack> original, ItemStack weapon) {
        return BowFusion.has(weapon) || CrossbowFusion.has(weapon)
                ? original.or(stack -> stack.getItem() instanceof SpellArrow)
                : original;
    }

    /**
     * Fused stacks on the server hand `BowPlatform.active` a copy of the stack plus two paths: one
     * that captures launches with the prepared tool, and the plain release. Clients and unfused
     * stacks just run the plain release.
     */
    public static void release(Item item, ItemStack stack, Level world, LivingEntity actor, int remaining) {
        Runnable physical = () -> item.releaseUsing(stack, world, actor, remaining);
        if (BowFusion.has(stack) && !world.isClientSide) {
            BowPlatform.active(stack.copy(), actor, () -> capture(BowPlatform.prepare(stack, actor), actor, physical), physical);
        } else {
            physical.run();
        }
    }

    private static void capture(ItemStack tool, LivingEntity actor, Runnable physical) {
        // Every captured projectile receives the same prepared tool, whatever its index.
        capture(actor, i -> tool, () -> { physical.run(); return null; });
    }

    /**
     * `tools` maps the running index of each projectile owned by `actor` to the stack whose spell
     * it carries. For example, two owned arrows and one foreign arrow get indices 0 and 1.
     */
    public static <T> T capture(LivingEntity actor, IntFunction<ItemStack> tools, Supplier<T> physical) {
        Launch previous = LAUNCH.get();
        Launch scope = new Launch(new ArrayList<>());
        LAUNCH.set(scope);
        T result;
        try {
            result = physical.get();
        } finally {
            // Removing the value at the outermost scope clears the thread-local, while nested
            // scopes get the outer list back, so their own spawns are not double-counted.
            if (previous == null) LAUNCH.remove();
            else LAUNCH.set(previous);
        }

        // Client-side calls only run the physical action and attach nothing.
        if (!(actor.level() instanceof ServerLevel world)) return result;

        int index = 0;
        for (Projectile projectile : scope.projectiles) {
            if (projectile.getOwner() != actor) continue;
            // The index advances before the removal and spell-arrow checks, so skipped projectiles
            // still use up their tool slot and later projectiles keep their spawn-order tool.
            ItemStack tool = tools.apply(index++);
            if (world.getEntity(projectile.getUUID()) != projectile || projectile instanceof EntitySpellArrow) continue;
            // The bow's own pierce is read before `attach` adds spell pierce, so split copies
            // start from the unmodified value.
            int nativePierce = projectile instanceof AbstractArrow arrow ? Byte.toUnsignedInt(arrow.getPierceLevel()) : 0;
            SpellResolver resolver = attach(projectile, actor, tool);
            if (resolver != null && projectile instanceof AbstractArrow arrow) {
                split(arrow, actor, tool, resolver, nativePierce);
            }
        }
        return result;
    }

    /**
     * Entity-spawn hook; it ignores non-projectiles and calls made outside any capture.
     */
    public static void spawned(Entity entity) {
        Launch scope = LAUNCH.get();
        if (scope != null && entity instanceof Projectile projectile) scope.projectiles.add(projectile);
    }

    /**
     * Returns null when the projectile already carries a payload, the caster cannot cast, or the
     * platform refuses; otherwise it charges mana (except for creative players), stores the
     * payload and raises arrow pierce. Pierce is capped at 127: native 2 plus spell 3 gives 5, but
     * 120 plus 10 clamps to 127.
     */
    private static SpellResolver attach(Projectile projectile, LivingEntity actor, ItemStack tool) {
        SpellCarryingProjectile carrier = (SpellCarryingProjectile) projectile;
        if (carrier.ixmeMex$payload() != null) return null;
        SpellResolver resolver = BowPlatform.resolver(tool, actor);
        if (!resolver.canCast(actor) || !BowPlatform.admit(resolver)) return null;
        if (!(actor instanceof Player player) || !player.isCreative()) resolver.expendMana();
        carrier.ixmeMex$payload(new BowPayload(actor, tool, resolver));
        if (projectile instanceof AbstractArrow arrow) {
            int pierce = resolver.spell.getBuffsAtIndex(0, actor, AugmentPierce.INSTANCE);
            ((BowArrowAccessor) arrow).ixmeMex$setPierceLevel(
                    (byte) Math.min(Byte.MAX_VALUE, Byte.toUnsignedInt(arrow.getPierceLevel()) + pierce));
        }
        BowPlatform.dispatched(resolver);
        return resolver;
    }

    /**
     * Spawns one extra arrow per Split augment, each rebuilt from the original's saved data.
     */
    private static void split(AbstractArrow original, LivingEntity actor, ItemStack tool, SpellResolver resolver, int nativePierce) {
        int count = resolver.spell.getBuffsAtIndex(0, actor, AugmentSplit.INSTANCE);
        if (count <= 0) return;

        ServerLevel world = (ServerLevel) original.level();
        List<AbstractArrow> extras = new ArrayList<>();
        CompoundTag data = original.saveWithoutId(new CompoundTag());
        // Dropping the UUID and payload key lets each copy get a fresh identity and its own
        // payload through `attach`. Resetting pierce to the native value stops spell pierce being
        // added twice.
        data.remove("UUID");
        data.remove(BowPlatform.PAYLOAD_KEY);
        data.putByte("PierceLevel", (byte) nativePierce);

        for (int i = 0; i < count; i++) {
            Entity entity = original.getType().create(world);
            if (!(entity instanceof AbstractArrow extra)) break;
            extra.load(data.copy());
            extra.setUUID(UUID.randomUUID());
            extra.setOwner(actor);
            extra.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            // A copy the world refuses is skipped before mana is charged, so the loop can try
            // again.
            if (!world.addFreshEntity(extra)) continue;
            // A copy that cannot be paid for is discarded and splitting stops, since later copies
            // would fail the same check.
            if (attach(extra, actor, tool) == null) {
                extra.discard();
                break;
            }
            extras.add(extra);
        }
        if (extras.isEmpty()) return;

        // Fan all arrows out horizontally, 10 degrees apart, centred on the original direction.
        Vec3 velocity = original.getDeltaMovement();
        // The original goes first, so the yaw steps run from its index. With two extras, the three
        // arrows get -10, 0 and +10 degrees, which places the original at -10.
        extras.add(0, original);
        for (int i = 0; i < extras.size(); i++) {
            double angle = Math.toRadians((i - (extras.size() - 1) / 2.0) * 10.0);
            AbstractArrow extra = extras.get(i);
            Vec3 motion = velocity.yRot((float) angle);
            // Zero inaccuracy and the original speed keep every arrow as fast as the first shot.
            extra.shoot(motion.x, motion.y, motion.z, (float) motion.length(), 0.0F);
        }
    }
}
