// Stand-in for Ars Nouveau's CapabilityRegistry.
package com.hollingsworth.arsnouveau.setup.registry;

import java.util.*;
import com.hollingsworth.arsnouveau.api.mana.*;
import com.hollingsworth.arsnouveau.common.capability.*;
import net.minecraft.world.entity.*;

public class CapabilityRegistry {
    private static final Map<LivingEntity, IManaCap> MANA = new WeakHashMap<>();

    public static IManaCap getMana(LivingEntity entity) {
        return MANA.computeIfAbsent(entity, ManaCap::new);
    }
}
