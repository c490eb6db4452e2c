/*
 * Records which donor item is fused into a caster. The donor is kept as a one-item container
 * component, and a separate boolean flags whether Goety staff traits apply; set writes both, while
 * donor and goetyTraits read them back. During attribute-modifier collection, the attributes
 * listener copies the donor's main-hand and off-hand modifiers onto the stack under new ids,
 * keeping only attributes that FusionConfig allows. specialDonor and ironBook consult the compat
 * classes only while their mod ids are loaded.
 */
package dev.ixmemex.platform;

import com.mojang.serialization.Codec;

import dev.ixmemex.caster.CasterBonus;
import dev.ixmemex.caster.CasterFusion;
import dev.ixmemex.compat.GoetyCaster;
import dev.ixmemex.compat.IronCaster;
import dev.ixmemex.config.FusionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CasterPlatform {
    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");
    private static final Supplier<DataComponentType<ItemContainerContents>> TYPE =
            TYPES.register("caster_fusion", () -> DataComponentType.<ItemContainerContents>builder()
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .build());
    private static final Supplier<DataComponentType<Boolean>> GOETY =
            TYPES.register("caster_goety_staff", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    private CasterPlatform() {}

    public static boolean goetyLoaded() {
        return ModList.get().isLoaded("goety");
    }

    public static boolean has(ItemStack stack) {
        // Tests only that the component is present, not what it holds.
        return stack.has(TYPE.get());
    }

    public static ItemStack donor(ItemStack stack) {
        // A missing component falls back to the EMPTY contents, so callers get an empty stack
        // rather than null.
        return stack.getOrDefault(TYPE.get(), ItemContainerContents.EMPTY).copyOne();
    }

    public static boolean goetyTraits(ItemStack stack) {
        return stack.getOrDefault(GOETY.get(), false);
    }

    public static void set(ItemStack stack, ItemStack donor, boolean goetyTraits) {
        // List.of rejects a null donor with a NullPointerException.
        stack.set(TYPE.get(), ItemContainerContents.fromItems(List.of(donor)));
        stack.set(GOETY.get(), goetyTraits);
    }

    public static boolean ironBook(ItemStack stack) {
        return FusionPlatform.ironLoaded() && IronCaster.book(stack);
    }

    public static boolean specialDonor(ItemStack donor) {
        // Short-circuiting means each compat class is touched only when its mod id is loaded; the
        // Goety path is also gated by config.
        return (FusionPlatform.ironLoaded() && IronCaster.supports(donor)) ||
                (goetyLoaded() && FusionConfig.goetyStaffFusionEnabled() && GoetyCaster.supports(donor));
    }

    public static List<CasterBonus> bonuses(ItemStack donor, EquipmentSlot slot) {
        var result = new ArrayList<CasterBonus>();
        // Each modifier becomes a CasterBonus made of the attribute id string, an identity, the
        // amount and the operation's ordinal. For example, modifier id
        // "minecraft:base_attack_damage" gives the identity "hand/minecraft/base_attack_damage".
        // Attributes with no registry key are dropped.
        donor.forEachModifier(slot, (attribute, modifier) -> {
            var id = BuiltInRegistries.ATTRIBUTE.getKey(attribute.value());
            if (id != null) result.add(new CasterBonus(id.toString(),
                    "hand/" + modifier.id().toString().replace(':', '/'),
                    modifier.amount(), modifier.operation().ordinal()));
        });
        return result;
    }

    public static void register(IEventBus bus) {
        TYPES.register(bus);
        NeoForge.EVENT_BUS.addListener(CasterPlatform::attributes);
    }

    private static void attributes(ItemAttributeModifierEvent event) {
        var donor = CasterFusion.donor(event.getItemStack());
        if (donor.isEmpty()) return;
        // Both hands are queried separately, and the slot name in each id keeps their modifiers
        // from colliding.
        for (var slot : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND)) for (var bonus : bonuses(donor, slot)) {
            if (!FusionConfig.allowsCasterAttribute(bonus.attribute())) continue;
            var key = ResourceLocation.tryParse(bonus.attribute());
            // Stored attribute ids that no longer parse or resolve are skipped instead of failing.
            Holder<Attribute> attribute = BuiltInRegistries.ATTRIBUTE.getHolder(key).orElse(null);
            if (attribute == null) continue;
            // For example, in the main hand, attribute "minecraft:attack_damage" with identity
            // "hand/minecraft/base_attack_damage" gives
            // "ars_fusion:caster/mainhand/minecraft/attack_damage/hand/minecraft/base_attack_damage".
            var id = ResourceLocation.fromNamespaceAndPath(
                    "ars_fusion", "caster/" + slot.getName() + "/" +
                            bonus.attribute().replace(':', '/') + "/" + bonus.identity());
            event.addModifier(attribute, new AttributeModifier(id, bonus.amount(),
                    AttributeModifier.Operation.values()[bonus.operation()]), EquipmentSlotGroup.bySlot(slot));
        }
    }
}
