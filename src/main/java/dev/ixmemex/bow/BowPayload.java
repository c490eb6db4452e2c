/*
 * Stores the spell a projectile carries: the caster's UUID, a private copy of the tool stack, and
 * optionally the resolver prepared at launch. `resolve` looks up the caster at hit time. It reuses
 * a clone of the prepared resolver only when that resolver's caster is the same entity, and
 * otherwise rebuilds one from the tool.
 */
package dev.ixmemex.bow;

import com.hollingsworth.arsnouveau.api.spell.SpellResolver;

import dev.ixmemex.platform.BowPlatform;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BowPayload {

    private final UUID caster;
    private final ItemStack tool;
    private SpellResolver prepared;

    /**
     * This constructor leaves `prepared` null, so `resolve` always rebuilds from the tool.
     */
    public BowPayload(UUID caster, ItemStack tool) {
        this.caster = caster;
        this.tool = tool.copy();
    }

    public BowPayload(LivingEntity caster, ItemStack tool, SpellResolver resolver) {
        this(caster.getUUID(), tool);
        prepared = resolver;
    }

    public UUID caster() {
        return caster;
    }

    public ItemStack tool() {
        return tool.copy();
    }

    public void resolve(ServerLevel world, HitResult hit, Vec3 direction) {
        // Nothing is cast when the caster is missing from this level or dead.
        if (!(world.getEntity(caster) instanceof LivingEntity actor) || !actor.isAlive()) return;
        SpellResolver resolver = prepared != null && prepared.spellContext.getUnwrappedCaster() == actor
                ? prepared.clone() : BowPlatform.resolver(tool, actor);
        BowPlatform.resolve(resolver, world, hit, direction);
    }
}
