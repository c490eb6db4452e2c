// Stand-in for Ars Nouveau's PerkAttributes.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.neoforge.registries.*;

public class PerkAttributes {
    public static final DeferredHolder<Attribute, Attribute> MAX_MANA = register("max_mana", 100);
    public static final DeferredHolder<Attribute, Attribute> MANA_REGEN_BONUS = register("mana_regen", 0);
    public static final DeferredHolder<Attribute, Attribute> SPELL_DAMAGE_BONUS = register("spell_damage", 0);
    public static final DeferredHolder<Attribute, Attribute> WHIRLIESPRIG = register("whirliesprig", 0);

    private static DeferredHolder<Attribute, Attribute> register(String name, double defaultValue) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("ars_nouveau", name);
        Registry.register(BuiltInRegistries.ATTRIBUTE, id, new Attribute("ars_nouveau.perk." + name, defaultValue));
        return DeferredHolder.create(Registries.ATTRIBUTE, id);
    }
}
