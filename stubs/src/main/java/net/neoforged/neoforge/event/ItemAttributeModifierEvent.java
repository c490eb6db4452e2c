// Stand-in for NeoForge's ItemAttributeModifierEvent.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.neoforged.bus.api.*;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> entries;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaults) {
        this.stack = stack;
        this.entries = new ArrayList<>(defaults.modifiers());
    }

    public ItemStack getItemStack() { return stack; }
    public List<ItemAttributeModifiers.Entry> getModifiers() { return List.copyOf(entries); }

    /** Adds unless the attribute already has a modifier with that id. */
    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        if (entries.stream().anyMatch(e -> e.matches(attribute, modifier.id()))) return false;
        return entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    /**
     * This is the only removal offered here, where NeoForge's event also has removeModifier,
     * replaceModifier and clearModifiers.
     */
    public boolean removeAllModifiersFor(Holder<Attribute> attribute) {
        return entries.removeIf(e -> e.attribute().value() == attribute.value());
    }

    public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
}
