/*
 * Marks fused bows with a boolean data component and builds what their spells need: prepare
 * returns a spell-ready copy of the tool, and resolver builds a silent resolver from the spell
 * saved on that copy. active, activeUse, admit, dispatched and resolve pass through to
 * ConfluxBowCasting only while the mod id "ars_conflux" is loaded, and otherwise take the plain
 * magic path. save and load write and rebuild a projectile's BowPayload in NBT under PAYLOAD_KEY.
 * register must be given the mod bus before TYPE.get() is used, and it also hooks the spawn,
 * impact, damage, tick and shutdown listeners.
 */
package dev.ixmemex.platform;

import com.hollingsworth.arsnouveau.api.registry.SpellCasterRegistry;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.common.items.SpellArrow;
import com.mojang.serialization.Codec;

import dev.ixmemex.bow.BowCasting;
import dev.ixmemex.bow.BowFusion;
import dev.ixmemex.bow.BowImpacts;
import dev.ixmemex.bow.BowPayload;
import dev.ixmemex.bow.SpellCarryingProjectile;
import dev.ixmemex.compat.ConfluxBowCasting;
import dev.ixmemex.crossbow.CrossbowFusion;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BowPlatform {
    /**
     * Key in the projectile's NBT under which save writes and load reads the payload compound.
     */
    public static final String PAYLOAD_KEY = "ars_fusion:bow_payload";

    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");
    /**
     * The component is both persistent and network-synced, so the mark survives saving and reaches
     * clients.
     */
    private static final Supplier<DataComponentType<Boolean>> TYPE =
            TYPES.register("bow_fusion", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    private BowPlatform() {
    }

    /**
     * Checked on every call rather than cached.
     */
    private static boolean conflux() {
        return ModList.get().isLoaded("ars_conflux");
    }

    public static boolean has(ItemStack stack) {
        // Unmarked stacks read as false through the default.
        return stack.getOrDefault(TYPE.get(), false);
    }

    public static void mark(ItemStack stack) {
        stack.set(TYPE.get(), true);
    }

    public static ItemStack prepare(ItemStack stack, LivingEntity actor) {
        // Uses the hand the actor is using, and only a Player supplies ammo; other actors pass
        // EMPTY, so no arrow changes the spell.
        return prepare(stack, actor, actor.getUsedItemHand(),
                actor instanceof Player player ? player.getProjectile(stack) : ItemStack.EMPTY);
    }

    public static ItemStack prepare(ItemStack stack, LivingEntity actor, InteractionHand hand, ItemStack ammo) {
        // Works on a copy, so the caller's stack keeps its spell and the modified spell exists
        // only in the returned stack.
        var tool = stack.copy();
        var caster = SpellCasterRegistry.from(tool);
        var spell = caster.getSpell();
        // The ServerLevel cast makes this server-only; a client level would throw
        // ClassCastException.
        spell = caster.modifySpellBeforeCasting((ServerLevel) actor.level(), actor, hand, spell);
        var mutable = spell.mutable();
        // Only SpellArrow ammo alters the spell; any other ammo leaves it as the caster modified
        // it.
        if (ammo.getItem() instanceof SpellArrow arrow) arrow.modifySpell(mutable);
        caster.setSpell(mutable.immutable()).saveToStack(tool);
        return tool;
    }

    public static SpellResolver resolver(ItemStack tool, LivingEntity actor) {
        var caster = SpellCasterRegistry.from(tool);
        // Reads the spell stored on the tool, so pass the stack returned by prepare to keep the
        // arrow and caster changes.
        return new SpellResolver(SpellContext.fromEntity(caster.getSpell(), actor, tool)).withSilent(true);
    }

    public static void active(ItemStack tool, LivingEntity actor, Runnable magic, Runnable physical) {
        // Without that mod, physical is never run.
        if (!conflux()) {
            magic.run();
            return;
        }
        ConfluxBowCasting.active(tool, actor, magic, physical);
    }

    public static <T> T activeUse(ItemStack tool, LivingEntity actor, InteractionHand hand,
                                  Supplier<T> magic, Supplier<T> physical, T queued) {
        // queued and physical matter only on the ConfluxBowCasting path; otherwise the result is
        // always magic.get().
        return conflux() ? ConfluxBowCasting.activeUse(tool, actor, hand, magic, physical, queued) : magic.get();
    }

    public static boolean admit(SpellResolver resolver) {
        // Every resolver is admitted when that mod is absent.
        return !conflux() || ConfluxBowCasting.admit(resolver);
    }

    public static void dispatched(SpellResolver resolver) {
        if (conflux()) ConfluxBowCasting.dispatched(resolver);
    }

    public static void resolve(SpellResolver resolver, ServerLevel world, HitResult hit, Vec3 direction) {
        if (conflux()) ConfluxBowCasting.resolve(resolver, world, hit, direction);
        else resolver.onResolveEffect(world, hit);
    }

    public static void save(SpellCarryingProjectile carrier, CompoundTag tag, Level world) {
        var payload = carrier.ixmeMex$payload();
        // With no payload the tag gets no key, so a later load leaves the carrier with null.
        if (payload == null) return;
        var data = new CompoundTag();
        data.putUUID("Caster", payload.caster());
        data.put("Tool", payload.tool().save(world.registryAccess()));
        tag.put(PAYLOAD_KEY, data);
    }

    public static void load(SpellCarryingProjectile carrier, CompoundTag tag, Level world) {
        // Cleared first, so any early return below leaves null instead of a stale payload.
        carrier.ixmeMex$payload(null);
        if (!tag.contains(PAYLOAD_KEY, Tag.TAG_COMPOUND)) return;
        var data = tag.getCompound(PAYLOAD_KEY);
        if (!data.hasUUID("Caster")) return;
        var tool = ItemStack.parseOptional(world.registryAccess(), data.getCompound("Tool"));
        // The payload is restored only if the tool is still marked by bow or crossbow fusion and
        // still has a spell caster.
        if ((BowFusion.has(tool) || CrossbowFusion.has(tool)) && SpellCasterRegistry.from(tool) != null) {
            carrier.ixmeMex$payload(new BowPayload(data.getUUID("Caster"), tool));
        }
    }

    public static void register(IEventBus bus) {
        TYPES.register(bus);
        // The true argument makes this listener receive joins even after another listener canceled
        // them; client-side joins are skipped.
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL, true, (EntityJoinLevelEvent event) -> {
            if (!event.getLevel().isClientSide) BowCasting.spawned(event.getEntity());
        });
        // LOWEST priority runs after other listeners, and passing event::isCanceled lets
        // BowImpacts check cancellation at the moment it asks.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, (ProjectileImpactEvent event) ->
                BowImpacts.impact(event.getProjectile(), event.getRayTraceResult(), event::isCanceled));
        NeoForge.EVENT_BUS.addListener((LivingDamageEvent.Pre event) ->
                BowImpacts.damaged(event.getSource().getDirectEntity(), event.getEntity(), event.getNewDamage()));
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> BowImpacts.tick());
        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> BowImpacts.stop());
    }
}
