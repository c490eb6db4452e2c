// Stand-in for Ars Nouveau's RepairingPerk.
package com.hollingsworth.arsnouveau.common.perk;

import com.hollingsworth.arsnouveau.api.mana.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class RepairingPerk extends Perk {
    public static final RepairingPerk INSTANCE = new RepairingPerk();
    public static final int MANA_PER_REPAIR = 20;

    private RepairingPerk() {
        super("thread_repairing");
    }

    /** Repairs one point of damage for MANA_PER_REPAIR mana, on the server and only when the player can pay. */
    public static void attemptRepair(ItemStack stack, Player player) {
        if (player.level().isClientSide || !stack.isDamaged()) return;
        IManaCap mana = CapabilityRegistry.getMana(player);
        if (mana.getCurrentMana() < MANA_PER_REPAIR) return;
        mana.removeMana(MANA_PER_REPAIR);
        stack.setDamageValue(stack.getDamageValue() - 1);
    }
}
