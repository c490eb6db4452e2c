// Stand-in for Iron's Spells' mod class: registers the Iron items the jobs use.
package io.redspace.ironsspellbooks;

import java.util.*;
import io.redspace.ironsspellbooks.item.*;
import io.redspace.ironsspellbooks.item.armor.*;
import io.redspace.ironsspellbooks.item.weapons.*;
import io.redspace.ironsspellbooks.registries.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;

public class IronsSpellbooks {
    /**
     * Registers only three items, straight into the item registry, and ignores the bus and
     * container; the mod's own class wires its registries to the mod bus.
     */
    public IronsSpellbooks(IEventBus modBus, ModContainer container) {
        register("pyromancer_chestplate", new ExtendedArmorItem(Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.CHESTPLATE, 8), 1, 0)),
                ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(600)));
        register("graybeard_staff", new StaffItem(new Item.Properties().stacksTo(1).attributes(ItemAttributeModifiers.EMPTY
                .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ResourceLocation.withDefaultNamespace("base_attack_damage"), 3,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .withModifierAdded(AttributeRegistry.SPELL_POWER, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "staff_spell_power"), 0.15,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE), EquipmentSlotGroup.HAND))));
        register("iron_spell_book", new SpellBook(new Item.Properties().stacksTo(1)));
    }

    private static void register(String name, Item item) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name), item);
    }
}
