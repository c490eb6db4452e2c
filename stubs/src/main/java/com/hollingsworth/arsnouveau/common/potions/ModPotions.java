// Stand-in for Ars Nouveau's ModPotions.
package com.hollingsworth.arsnouveau.common.potions;

import net.minecraft.core.*;
import net.minecraft.world.effect.*;

public class ModPotions {
    /**
     * Direct holders of unregistered effects in this stub, unlike Ars Nouveau's registered ones.
     */
    public static final Holder<MobEffect> MANA_REGEN_EFFECT = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> SPELL_DAMAGE_EFFECT = Holder.direct(new MobEffect());
}
