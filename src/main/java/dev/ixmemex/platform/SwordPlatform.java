/*
 * Gives sword-fused items the native Ars Nouveau sword's spell damage bonus while they are held in
 * the main hand, and marks items with a persistent boolean component. register attaches the
 * component register and listens for attribute modifier events. The static helpers let callers
 * mark and test stacks and detect an existing spell caster. copySpell moves the donor's current
 * spell into a fresh single-slot caster on the result. tooltip adds the native caster tooltip and
 * a shield line for stacks that FusedCasting or ShieldFusion accept.
 */
package dev.ixmemex.platform;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.registry.SpellCasterRegistry;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.ItemCasterProvider;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.mojang.serialization.Codec;

import dev.ixmemex.casting.FusedCasting;
import dev.ixmemex.shield.ShieldFusion;
import dev.ixmemex.sword.NativeSwordCasting;
import dev.ixmemex.sword.SwordFusion;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SwordPlatform {
    private static final DeferredRegister<DataComponentType<?>> TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ars_fusion");
    /**
     * Stored as a boolean that is saved with the stack and synced to clients; only mark writes it.
     */
    private static final Supplier<DataComponentType<Boolean>> TYPE = TYPES.register("sword_fusion",
            () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL).build());

    private SwordPlatform() {}

    public static void register(IEventBus bus) {
        TYPES.register(bus);
        // The modifier listener goes on the game event bus at default priority, while the
        // component register is on the mod bus passed in.
        NeoForge.EVENT_BUS.addListener(SwordPlatform::attributes);
    }

    /**
     * Copies the spell damage bonus modifiers of the native sword's default stack onto
     * fused items in the main hand.
     */
    private static void attributes(ItemAttributeModifierEvent event) {
        // Gated by SwordFusion.has, not by this class's own has.
        if (!SwordFusion.has(event.getItemStack())) return;
        // Modifiers are read from a fresh default stack of the native sword, so only its base
        // main-hand modifiers are copied, not those of any particular sword.
        NativeSwordCasting.sword().getDefaultInstance().forEachModifier(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
            if (attribute.value() != PerkAttributes.SPELL_DAMAGE_BONUS.get()) return;
            ResourceLocation id = modifier.id();
            // A source modifier ns:path becomes ars_fusion:enchanters_spell_damage/ns/path,
            // keeping its amount and operation; other attributes are skipped.
            ResourceLocation owned = ResourceLocation.fromNamespaceAndPath("ars_fusion",
                    "enchanters_spell_damage/" + id.getNamespace() + "/" + id.getPath());
            event.addModifier(attribute,
                    new AttributeModifier(owned, modifier.amount(), modifier.operation()), EquipmentSlotGroup.MAINHAND);
        });
    }

    /**
     * A stack without the component reads as false.
     */
    public static boolean has(ItemStack stack) { return stack.getOrDefault(TYPE.get(), false); }
    public static void mark(ItemStack stack) { stack.set(TYPE.get(), true); }

    /**
     * True if the item provides a caster itself, the registry reports one, or the registry can
     * build one.
     */
    public static boolean existingCaster(ItemStack stack) {
        return stack.getItem() instanceof ItemCasterProvider || SpellCasterRegistry.hasCaster(stack)
                || SpellCasterRegistry.from(stack) != null;
    }

    public static void copySpell(ItemStack donor, ItemStack result) {
        AbstractCaster<?> caster = SpellCasterRegistry.from(donor);
        // With no donor caster, a blank one-slot caster is the source, so the result still gets a
        // caster saved with default values.
        if (caster == null) caster = new SpellCaster(1);
        // The new caster has one slot and copies only the donor's current spell and its name,
        // flavor text, color, sound and hidden settings, so spells in the donor's other slots are
        // dropped.
        new SpellCaster(1)
                .setSpell(caster.getSpell()).setSpellName(caster.getSpellName())
                .setFlavorText(caster.getFlavorText()).setColor(caster.getColor())
                .setSound(caster.getCurrentSound()).setHidden(caster.isSpellHidden())
                .setHiddenRecipe(caster.getHiddenRecipe()).saveToStack(result);
    }

    public static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (FusedCasting.has(stack)) {
            // Reuse the native caster item's tooltip.
            ((ICasterTool) FusedCasting.nativeItem(stack)).getInformation(stack, event.getContext(), event.getToolTip(), event.getFlags());
        }
        // Checked separately from casting, so a stack can show both the caster tooltip and the
        // shield line.
        if (ShieldFusion.has(stack)) {
            event.getToolTip().add(Component.translatable("tooltip.ars_fusion.shield_utility"));
        }
    }
}
