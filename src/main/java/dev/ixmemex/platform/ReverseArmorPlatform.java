/*
 * Turns an item into a reversed fusion of an Ars Nouveau armor piece by storing a one-item
 * snapshot of the donor in a data component and copying the donor's ARMOR_PERKS onto it. The
 * listeners act only on stacks that ReverseArmorFusion.has accepts and that carry a perk holder.
 * At lowest priority, the attribute listener replaces armor and toughness with
 * ReverseArmorFusion.defense values. It can also copy the donor's mana modifiers and adds the
 * modifiers from each perk. The tooltip listener shows the thread tier and the perks. The
 * server-side player tick repairs worn pieces and ticks their tickable perks.
 */
package dev.ixmemex.platform;

import com.hollingsworth.arsnouveau.api.perk.IPerk;
import com.hollingsworth.arsnouveau.api.perk.ITickablePerk;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.perk.PerkInstance;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.api.util.PerkUtil;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import dev.ixmemex.armor.ArmorFusion;
import dev.ixmemex.armor.ReverseArmorFusion;
import dev.ixmemex.config.FusionConfig;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ReverseArmorPlatform {
    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");
    /**
     * The component holds container contents, is saved with the stack and is synced to clients.
     * transfer writes it with a single stack.
     */
    private static final Supplier<DataComponentType<ItemContainerContents>> TYPE =
            TYPES.register("reverse_armor_fusion", () -> DataComponentType.<ItemContainerContents>builder()
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .build());

    private ReverseArmorPlatform() {}

    /**
     * Checks only that the component is present, whatever it contains.
     */
    public static boolean has(ItemStack stack) { return stack.has(TYPE.get()); }
    public static ItemStack donor(ItemStack stack) {
        // Returns a copy of the first stored stack, or an empty stack when the component is
        // absent.
        return stack.getOrDefault(TYPE.get(), ItemContainerContents.EMPTY).copyOne();
    }
    /**
     * True when the stack already has a perk holder or when its item has a registered perk layout.
     */
    public static boolean hasNativePerks(ItemStack stack) {
        return PerkUtil.getPerkHolder(stack) != null || PerkRegistry.getPerkProvider(stack.getItem()) != null;
    }

    public static boolean validDonor(ItemStack donor) {
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(donor);
        List<List<PerkSlot>> slots = PerkRegistry.getPerkProvider(donor);
        // The holder's tier must be a valid index into the donor's layout: a tier of 3 needs at
        // least four tiers.
        return holder != null && slots != null && holder.getTier() >= 0 && holder.getTier() < slots.size();
    }

    public static void transfer(ItemStack result, ItemStack donor) {
        // Copying and setting the count to 1 stores a single piece even when the donor is a larger
        // stack; the donor itself is not changed.
        ItemStack snapshot = donor.copy();
        snapshot.setCount(1);
        result.set(TYPE.get(), ItemContainerContents.fromItems(List.of(snapshot)));
        // Copies the donor's perk component as is, so the result starts with the donor's tier and
        // perks.
        result.set(DataComponentRegistry.ARMOR_PERKS, donor.get(DataComponentRegistry.ARMOR_PERKS));
    }

    public static List<List<PerkSlot>> slots(ItemStack stack) {
        ItemStack donor = ReverseArmorFusion.donor(stack);
        // Returns an empty list, never null, when no donor is stored or the donor's item has no
        // layout.
        List<List<PerkSlot>> provider = donor.isEmpty() ? null : PerkRegistry.getPerkProvider(donor.getItem());
        return provider == null ? List.of() : provider;
    }

    /**
     * A copy of the stored donor whose perk holder carries the reversed piece's current tier
     * and no perks. Returns an empty stack when there is no donor or no perk holder.
     */
    private static ItemStack manaTemplate(ItemStack stack) {
        ItemStack probe = ReverseArmorFusion.donor(stack);
        ArmorPerkHolder live = PerkUtil.getPerkHolder(stack);
        if (probe.isEmpty() || live == null) return ItemStack.EMPTY;
        // Keep the donor's holder, but mirror the live tier and drop its perks.
        ArmorPerkHolder original = PerkUtil.getPerkHolder(probe);
        // An empty result tells the caller to skip mana copying.
        if (original == null) return ItemStack.EMPTY;
        probe.set(DataComponentRegistry.ARMOR_PERKS, original.setTier(live.getTier()).setPerks(List.of()));
        return probe;
    }

    public static void register(IEventBus bus) {
        TYPES.register(bus);
        // LOWEST priority makes this run after other listeners, so removeAllModifiersFor also
        // clears armor and toughness modifiers they added.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, (ItemAttributeModifierEvent event) -> {
            ItemStack stack = event.getItemStack();
            if (!ReverseArmorFusion.has(stack)) return;
            ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
            if (holder == null) return;
            // One slot group, taken from the fused piece's equipment slot, is used for the defense
            // and mana modifiers.
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(ArmorFusion.slot(stack));
            ReverseArmorFusion.Defense defense = ReverseArmorFusion.defense(stack);
            if (defense != null) {
                event.removeAllModifiersFor(Attributes.ARMOR);
                event.removeAllModifiersFor(Attributes.ARMOR_TOUGHNESS);
                String slot = ArmorFusion.slot(stack).getName();
                // Ids are keyed by slot name, for example ars_fusion:reverse_armor/chest and
                // ars_fusion:reverse_toughness/chest, so each slot keeps one fixed modifier.
                event.addModifier(Attributes.ARMOR, new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("ars_fusion", "reverse_armor/" + slot),
                        defense.armor(), AttributeModifier.Operation.ADD_VALUE), group);
                event.addModifier(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("ars_fusion", "reverse_toughness/" + slot),
                        defense.toughness(), AttributeModifier.Operation.ADD_VALUE), group);
            }
            // Optionally copy the donor's max mana and mana regen modifiers under ids owned by this mod.
            if (FusionConfig.reverseTransfersArsMana()) {
                ItemStack probe = manaTemplate(stack);
                if (!probe.isEmpty()) {
                    probe.forEachModifier(ArmorFusion.slot(stack), (attribute, modifier) -> {
                        // Only max mana and mana regen modifiers pass. A donor modifier ns:path on
                        // the chest slot is re-added as ars_fusion:reverse_mana/chest/ns/path with
                        // the same amount and operation.
                        if (attribute.value() != PerkAttributes.MAX_MANA.get() && attribute.value() != PerkAttributes.MANA_REGEN_BONUS.get()) return;
                        ResourceLocation id = modifier.id();
                        ResourceLocation owned = ResourceLocation.fromNamespaceAndPath("ars_fusion",
                                "reverse_mana/" + ArmorFusion.slot(stack).getName() + "/" + id.getNamespace() + "/" + id.getPath());
                        event.addModifier(attribute, new AttributeModifier(owned, modifier.amount(), modifier.operation()), group);
                    });
                }
            }
            // Passes an accumulator that starts empty through each perk's applyAttributeModifiers,
            // giving each perk the numeric value of its slot. Every collected entry is then added
            // with its own slot group.
            ItemAttributeModifiers added = ItemAttributeModifiers.EMPTY;
            for (PerkInstance instance : holder.getPerkInstances(stack)) {
                added = instance.getPerk().applyAttributeModifiers(added, stack, instance.getSlot().value(), group);
            }
            for (var entry : added.modifiers()) event.addModifier(entry.attribute(), entry.modifier(), entry.slot());
        });

        NeoForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> {
            ItemStack stack = event.getItemStack();
            if (!ReverseArmorFusion.has(stack)) return;
            ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
            if (holder == null) return;
            // The holder's tier is zero-based, so tier 0 is shown as 1.
            event.getToolTip().add(Component.translatable("tooltip.ars_fusion.thread_tier", holder.getTier() + 1)
                    .withStyle(ChatFormatting.GOLD));
            holder.appendPerkTooltip(event.getToolTip(), stack);
        });

        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> {
            Player player = event.getEntity();
            // Repair and perk ticks run only on the server.
            if (player.level().isClientSide) return;
            for (ItemStack stack : player.getArmorSlots()) {
                if (!ReverseArmorFusion.has(stack)) continue;
                ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
                if (holder == null) continue;
                // Every 200 ticks, repair the piece when the player has a repairing perk.
                if (player.level().getGameTime() % 200 == 0 && PerkUtil.countForPerk(RepairingPerk.INSTANCE, player) > 0) {
                    // countForPerk is checked across the player, but each reversed piece is
                    // repaired on its own.
                    RepairingPerk.attemptRepair(stack, player);
                }
                for (PerkInstance instance : holder.getPerkInstances(stack)) {
                    IPerk perk = instance.getPerk();
                    // Tickable perks are ticked once per player tick for each perk instance on
                    // each reversed piece.
                    if (perk instanceof ITickablePerk tickable) tickable.tick(stack, player.level(), player, instance);
                }
            }
        });
    }
}
