// Stand-in for Iron's Spells' ComponentRegistry.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.api.spells.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class ComponentRegistry {
    /**
     * No codec, so the container is not saved, unlike Iron's Spells.
     */
    public static final DataComponentType<ISpellContainer> SPELL_CONTAINER = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_container"), DataComponentType.<ISpellContainer>builder().build());
}
