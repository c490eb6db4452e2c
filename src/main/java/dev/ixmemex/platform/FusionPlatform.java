/*
 * Central setup for fusion. register wires the other platforms, the armor donor defaults, this
 * class's "armor_fusion" component, a fallback "irons_nouveau:armor_fusion" type when that mod is
 * absent, and the anvil, attribute and tooltip listeners. Armor donors are read from the new
 * component first and from the legacy one second, but set writes only the new one. The anvil
 * listener tries each fusion kind in a fixed order and uses the first non-empty result. The
 * attribute listener copies the donor's modifiers onto fused armor and adds the armor's toughness.
 */
package dev.ixmemex.platform;

import com.hollingsworth.arsnouveau.api.util.PerkUtil;

import dev.ixmemex.api.ArmorDonors;
import dev.ixmemex.armor.ArmorFusion;
import dev.ixmemex.armor.ReverseArmorFusion;
import dev.ixmemex.bow.BowFusion;
import dev.ixmemex.caster.CasterFusion;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.crossbow.CrossbowFusion;
import dev.ixmemex.shield.ShieldFusion;
import dev.ixmemex.sword.SwordFusion;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class FusionPlatform {
    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");

    private static final Supplier<DataComponentType<ItemContainerContents>> TYPE =
            TYPES.register("armor_fusion", () -> DataComponentType.<ItemContainerContents>builder()
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .build());

    /**
     * The registrar is filled and registered only when "irons_nouveau" is absent, so the legacy
     * type exists either way and legacyType can find it.
     */
    private static final DeferredRegister<DataComponentType<?>> LEGACY =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "irons_nouveau");

    @SuppressWarnings("unchecked")
    private static DataComponentType<ItemContainerContents> legacyType() {
        // Returns null when nothing is registered under that id, and the callers below check for
        // that.
        return (DataComponentType<ItemContainerContents>) BuiltInRegistries.DATA_COMPONENT_TYPE
                .get(ResourceLocation.fromNamespaceAndPath("irons_nouveau", "armor_fusion"));
    }

    private FusionPlatform() {
    }

    public static boolean ironLoaded() {
        return ModList.get().isLoaded("irons_spellbooks");
    }

    public static boolean has(ItemStack stack) {
        var legacy = legacyType();
        // The && binds tighter than ||, so the legacy check runs only when the type exists.
        return stack.has(TYPE.get()) || legacy != null && stack.has(legacy);
    }

    public static ItemStack donor(ItemStack stack) {
        var contents = stack.get(TYPE.get());
        var legacy = legacyType();
        // The new component wins over the legacy one, and if both are missing the result is EMPTY.
        return contents != null ? contents.copyOne()
                : legacy == null ? ItemStack.EMPTY : stack.getOrDefault(legacy, ItemContainerContents.EMPTY).copyOne();
    }

    public static void set(ItemStack stack, ItemStack donor) {
        // Only the new component is written; any legacy component stays on the stack, but donor
        // ignores it once the new one exists.
        stack.set(TYPE.get(), ItemContainerContents.fromItems(List.of(donor)));
    }

    public static boolean customName(ItemStack stack) {
        return stack.has(DataComponents.CUSTOM_NAME);
    }

    public static int tier(ItemStack stack) {
        var perks = PerkUtil.getPerkHolder(stack);
        // No perk holder gives 0; otherwise the tier is offset by one, so a holder at tier 0
        // returns 1 and 0 always means there is no holder.
        return perks == null ? 0 : perks.getTier() + 1;
    }

    public static void register(IEventBus bus) {
        ReverseArmorPlatform.register(bus);
        ArmorDonors.installDefaults();
        BowPlatform.register(bus);
        EquipmentPlatform.register(bus);
        CasterPlatform.register(bus);
        SwordPlatform.register(bus);
        TYPES.register(bus);
        if (!ModList.get().isLoaded("irons_nouveau")) {
            LEGACY.register("armor_fusion", () -> DataComponentType.<ItemContainerContents>builder()
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .build());
            LEGACY.register(bus);
        }
        NeoForge.EVENT_BUS.addListener(FusionPlatform::anvil);
        NeoForge.EVENT_BUS.addListener(FusionPlatform::attributes);
        NeoForge.EVENT_BUS.addListener(SwordPlatform::tooltip);
    }

    private static void anvil(AnvilUpdateEvent event) {
        // Order matters: the first fusion that returns a non-empty stack wins, and the rest are
        // not tried.
        var output = ArmorFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = ReverseArmorFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = SwordFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = BowFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = CrossbowFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = ShieldFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) output = CasterFusion.fuse(event.getLeft(), event.getRight());
        if (output.isEmpty()) return;
        var name = event.getName();
        // A rename applies only when it is non-blank and differs from the left item's current
        // display name, so keeping the shown name adds no custom name.
        if (name != null && !name.isBlank() && !name.equals(event.getLeft().getHoverName().getString())) {
            output.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        }
        event.setOutput(output);
        // Every fusion costs a flat one level and one right-hand item, whatever was fused.
        event.setCost(1L);
        event.setMaterialCost(1);
    }

    private static void attributes(ItemAttributeModifierEvent event) {
        var stack = event.getItemStack();
        // Only stacks that ArmorFusion.ars accepts receive donor modifiers or toughness.
        if (!ArmorFusion.ars(stack)) return;
        var slot = ArmorFusion.slot(stack);
        var group = EquipmentSlotGroup.bySlot(slot);
        var donor = ArmorFusion.donor(stack);
        if (!donor.isEmpty()) donor.forEachModifier(slot, (attribute, modifier) -> {
            var key = BuiltInRegistries.ATTRIBUTE.getKey(attribute.value());
            if (key == null || !FusionConfig.allowsAttribute(key.toString())) return;
            var original = modifier.id();
            // For example, slot "chest", attribute "minecraft:armor" and original id
            // "minecraft:armor.chestplate" give
            // "ars_fusion:fusion/chest/minecraft/armor/minecraft/armor.chestplate". This keeps
            // each copied modifier distinct from the donor's own.
            var id = ResourceLocation.fromNamespaceAndPath("ars_fusion", "fusion/" + slot.getName() + "/" +
                    key.getNamespace() + "/" + key.getPath() + "/" + original.getNamespace() + "/" + original.getPath());
            event.addModifier(attribute, new AttributeModifier(id, modifier.amount(), modifier.operation()), group);
        });
        double toughness = ArmorFusion.toughness(stack);
        // A toughness of zero is skipped; otherwise it is added as a flat value under a per-slot
        // id, active only in that slot's group.
        if (toughness != 0.0D) event.addModifier(Attributes.ARMOR_TOUGHNESS,
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ars_fusion",
                        "ars_toughness/" + slot.getName()), toughness, AttributeModifier.Operation.ADD_VALUE), group);
    }
}
