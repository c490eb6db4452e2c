// Stand-in for Ars Nouveau's AnimatedMagicArmor: armor with a thread holder, whose modifiers add max mana
// and mana regen by its tier and the modifiers of its installed threads.
package com.hollingsworth.arsnouveau.common.armor;

import java.util.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.util.*;
import com.hollingsworth.arsnouveau.common.items.data.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;

public class AnimatedMagicArmor extends ArmorItem {
    public AnimatedMagicArmor(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties.component(DataComponentRegistry.ARMOR_PERKS, new ArmorPerkHolder(0, List.of())));
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
        int tier = holder == null ? 0 : holder.getTier();
        EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(getType().getSlot());
        String slot = getType().getSlot().getName();
        ItemAttributeModifiers modifiers = super.getDefaultAttributeModifiers(stack)
                .withModifierAdded(PerkAttributes.MAX_MANA, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ars_nouveau",
                        "max_mana_armor_" + slot), 30 * (tier + 1), AttributeModifier.Operation.ADD_VALUE), group)
                .withModifierAdded(PerkAttributes.MANA_REGEN_BONUS, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ars_nouveau",
                        "mana_regen_armor_" + slot), tier + 1, AttributeModifier.Operation.ADD_VALUE), group);
        if (holder != null) for (PerkInstance instance : holder.getPerkInstances(stack)) {
            modifiers = instance.getPerk().applyAttributeModifiers(modifiers, stack, instance.getSlot().value(), group);
        }
        return modifiers;
    }
}
