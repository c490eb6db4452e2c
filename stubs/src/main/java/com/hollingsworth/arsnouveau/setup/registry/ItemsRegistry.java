// Stand-in for Ars Nouveau's ItemsRegistry: the Ars items the jobs use, with the armor sets' native
// three-tier thread layouts.
package com.hollingsworth.arsnouveau.setup.registry;

import java.util.*;
import java.util.function.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.armor.*;
import com.hollingsworth.arsnouveau.common.items.*;
import com.hollingsworth.arsnouveau.common.perk.*;
import com.hollingsworth.arsnouveau.common.spell.augment.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;

public class ItemsRegistry {
    public static final Supplier<EnchantersSword> ENCHANTERS_SWORD = register("enchanters_sword", new EnchantersSword(caster()
            .durability(1561).attributes(SwordItem.createAttributes(6, -2.4F).withModifierAdded(PerkAttributes.SPELL_DAMAGE_BONUS,
                    new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ars_nouveau", "enchanters_sword_spell_damage"), 2,
                            AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND))));
    public static final Supplier<EnchantersShield> ENCHANTERS_SHIELD = register("enchanters_shield", new EnchantersShield(new Item.Properties().durability(1000)));
    public static final Supplier<SpellBow> SPELL_BOW = register("spell_bow", new SpellBow(caster().durability(384)));
    public static final Supplier<SpellCrossbow> SPELL_CROSSBOW = register("spell_crossbow", new SpellCrossbow(caster().durability(465)));

    /** Registers the other items and the armor layouts. */
    public static void init() {
        register("novice_spell_book", new SpellBook(caster()));
        register("wand", new Wand(caster()));
        register("enchanters_mirror", new EnchantersMirror(caster()));
        register("amplify_arrow", new SpellArrow(new Item.Properties(), AugmentAmplify.INSTANCE, 2));
        register("split_arrow", new SpellArrow(new Item.Properties(), AugmentSplit.INSTANCE, 2));
        register("pierce_arrow", new SpellArrow(new Item.Properties(), AugmentPierce.INSTANCE, 2));
        for (String name : List.of("wilden_horn", "wilden_spike", "wilden_wing")) register(name, new Item(new Item.Properties()));
        register("thread_repairing", new PerkItem(new Item.Properties().stacksTo(1), RepairingPerk.INSTANCE));
        register("thread_whirlisprig", new PerkItem(new Item.Properties().stacksTo(1), SaturationPerk.INSTANCE));
        register("thread_depths", new PerkItem(new Item.Properties().stacksTo(1), DepthsPerk.INSTANCE));
        Map<String, ArmorItem.Type> parts = Map.of("hood", ArmorItem.Type.HELMET, "robes", ArmorItem.Type.CHESTPLATE,
                "leggings", ArmorItem.Type.LEGGINGS, "boots", ArmorItem.Type.BOOTS);
        for (String style : List.of("sorcerer", "arcanist", "battlemage")) {
            Holder<ArmorMaterial> material = switch (style) {
                case "sorcerer" -> material(1, 4, 5, 2, 0);
                case "arcanist" -> material(2, 5, 6, 2, 1);
                default -> material(3, 6, 8, 3, 2);
            };
            parts.forEach((part, type) -> PerkRegistry.registerPerkProvider(register(style + "_" + part,
                    new AnimatedMagicArmor(material, type, new Item.Properties().durability(500))).get(), layouts(style, part)));
        }
    }

    private static List<List<PerkSlot>> layouts(String style, String part) {
        if (style.equals("battlemage")) return List.of(List.of(PerkSlot.ONE), List.of(PerkSlot.ONE, PerkSlot.ONE), List.of(PerkSlot.ONE, PerkSlot.ONE, PerkSlot.TWO));
        if (style.equals("sorcerer") && (part.equals("robes") || part.equals("leggings"))) {
            return List.of(List.of(PerkSlot.TWO), List.of(PerkSlot.TWO, PerkSlot.THREE), List.of(PerkSlot.TWO, PerkSlot.TWO, PerkSlot.THREE));
        }
        return List.of(List.of(PerkSlot.ONE), List.of(PerkSlot.ONE, PerkSlot.TWO), List.of(PerkSlot.ONE, PerkSlot.TWO, PerkSlot.THREE));
    }

    private static Holder<ArmorMaterial> material(int boots, int leggings, int chest, int helmet, float toughness) {
        return Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, leggings,
                ArmorItem.Type.CHESTPLATE, chest, ArmorItem.Type.HELMET, helmet), toughness, 0));
    }

    private static Item.Properties caster() {
        return new Item.Properties().stacksTo(1).component(DataComponentRegistry.SPELL_CASTER, new SpellCaster(1));
    }

    /**
     * Registers at once, and the supplier always returns the same item, whereas Ars Nouveau takes
     * its items from a deferred register that is filled during the registry event.
     */
    private static <T extends Item> Supplier<T> register(String name, T item) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("ars_nouveau", name), item);
        return () -> item;
    }
}
