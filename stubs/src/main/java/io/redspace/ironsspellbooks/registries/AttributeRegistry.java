// Stand-in for Iron's Spells' AttributeRegistry.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;

public class AttributeRegistry {
    public static final Holder<Attribute> SPELL_POWER = Holder.direct(Registry.register(BuiltInRegistries.ATTRIBUTE,
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_power"), new Attribute("attribute.irons_spellbooks.spell_power", 1)));
}
