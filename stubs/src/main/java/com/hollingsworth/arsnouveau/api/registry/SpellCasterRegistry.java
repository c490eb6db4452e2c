// Stand-in for Ars Nouveau's SpellCasterRegistry.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.world.item.*;

public class SpellCasterRegistry {
    private static final Map<Item, Function<ItemStack, AbstractCaster<?>>> CASTERS = new ConcurrentHashMap<>();

    public static void register(Item item, Function<ItemStack, AbstractCaster<?>> caster) { CASTERS.put(item, caster); }

    public static AbstractCaster<?> from(ItemStack stack) {
        Function<ItemStack, AbstractCaster<?>> caster = CASTERS.get(stack.getItem());
        return caster != null ? caster.apply(stack) : stack.get(DataComponentRegistry.SPELL_CASTER);
    }

    public static boolean hasCaster(ItemStack stack) {
        return CASTERS.containsKey(stack.getItem());
    }
}
