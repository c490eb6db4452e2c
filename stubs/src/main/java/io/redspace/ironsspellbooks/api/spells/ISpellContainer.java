// Stand-in for Iron's Spells' ISpellContainer.
package io.redspace.ironsspellbooks.api.spells;

import java.util.*;
import io.redspace.ironsspellbooks.registries.*;
import net.minecraft.world.item.*;

public interface ISpellContainer {
    int getMaxSpellCount();

    List<String> getSpellIds();

    ISpellContainerMutable mutableCopy();

    static ISpellContainer get(ItemStack stack) { return stack.get(ComponentRegistry.SPELL_CONTAINER); }

    static void set(ItemStack stack, ISpellContainer container) { stack.set(ComponentRegistry.SPELL_CONTAINER, container); }
}
