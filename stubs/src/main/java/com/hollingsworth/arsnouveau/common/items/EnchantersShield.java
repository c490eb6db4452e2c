// Stand-in for Ars Nouveau's EnchantersShield.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.common.perk.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class EnchantersShield extends ShieldItem {
    public EnchantersShield(Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) RepairingPerk.attemptRepair(stack, player);
    }
}
