// Stand-in for Ars Nouveau's IPerk.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public interface IPerk {
    ResourceLocation getRegistryName();

    default ItemAttributeModifiers applyAttributeModifiers(ItemAttributeModifiers modifiers, ItemStack stack, int slotValue, EquipmentSlotGroup group) {
        return modifiers;
    }
}
