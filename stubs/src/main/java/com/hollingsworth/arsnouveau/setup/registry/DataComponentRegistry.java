// Stand-in for Ars Nouveau's DataComponentRegistry.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.items.data.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DataComponentRegistry {
    public static final DataComponentType<SpellCaster> SPELL_CASTER = register("spell_caster", SpellCaster.CODEC);
    /**
     * No codec, so these perks are not saved here, unlike Ars Nouveau, which persists them.
     */
    public static final DataComponentType<ArmorPerkHolder> ARMOR_PERKS = register("armor_perks", null);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("ars_nouveau", name),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
