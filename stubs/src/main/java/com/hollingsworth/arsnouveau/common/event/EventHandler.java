// Stand-in for Ars Nouveau's EventHandler.
package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.common.potions.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.living.*;

public class EventHandler {
    public static void shieldEvent(LivingShieldBlockEvent event) {
        if (event.getEntity() instanceof Player player && player.getUseItem().getItem() == ItemsRegistry.ENCHANTERS_SHIELD.get()) {
            player.addEffect(new MobEffectInstance(ModPotions.MANA_REGEN_EFFECT, 200, 1));
            player.addEffect(new MobEffectInstance(ModPotions.SPELL_DAMAGE_EFFECT, 200, 1));
        }
    }
}
