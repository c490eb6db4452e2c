// Stand-in for Ars Nouveau's SaturationPerk.
package com.hollingsworth.arsnouveau.common.perk;

import com.hollingsworth.arsnouveau.api.perk.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public class SaturationPerk extends Perk {
    public static final SaturationPerk INSTANCE = new SaturationPerk();

    private SaturationPerk() {
        super("thread_whirlisprig");
    }

    @Override
    public ItemAttributeModifiers applyAttributeModifiers(ItemAttributeModifiers modifiers, ItemStack stack, int slotValue, EquipmentSlotGroup group) {
        return modifiers.withModifierAdded(PerkAttributes.WHIRLIESPRIG, new AttributeModifier(getRegistryName(),
                0.1 + 0.3 * Math.min(3, slotValue), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), group);
    }
}
