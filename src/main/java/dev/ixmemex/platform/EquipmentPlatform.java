/*
 * Registers two persistent, network-synced boolean components that mark fused crossbows and fused
 * shields, with readers and markers for each. It also offers two helpers: one asks whether a stack
 * can perform the shield-block ability, and one returns copies of a crossbow's charged
 * projectiles. register must have run with the mod bus before any accessor calls CROSSBOW.get() or
 * SHIELD.get().
 */
package dev.ixmemex.platform;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EquipmentPlatform {
    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");

    private static final Supplier<DataComponentType<Boolean>> CROSSBOW =
            TYPES.register("crossbow_fusion", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    private static final Supplier<DataComponentType<Boolean>> SHIELD =
            TYPES.register("shield_fusion", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    private EquipmentPlatform() {}

    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }

    public static boolean crossbow(ItemStack stack) {
        // Stacks without the mark read as false through the default, and the same holds for
        // shield.
        return stack.getOrDefault(CROSSBOW.get(), false);
    }

    public static boolean shield(ItemStack stack) {
        return stack.getOrDefault(SHIELD.get(), false);
    }

    public static void markCrossbow(ItemStack stack) {
        stack.set(CROSSBOW.get(), true);
    }

    public static void markShield(ItemStack stack) {
        stack.set(SHIELD.get(), true);
    }

    public static boolean canBlock(ItemStack stack) {
        // Asks the stack's own item through NeoForge item abilities, so this also covers modded
        // shields.
        return stack.canPerformAction(ItemAbilities.SHIELD_BLOCK);
    }

    public static List<ItemStack> chargedAmmo(ItemStack stack) {
        // A missing component yields an empty list. Each projectile is copied, so callers can
        // change them without touching the crossbow; the returned list itself is unmodifiable.
        return stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).getItems()
                .stream().map(ItemStack::copy).toList();
    }
}
