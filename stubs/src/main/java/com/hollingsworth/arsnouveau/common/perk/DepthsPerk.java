// Stand-in for Ars Nouveau's DepthsPerk.
package com.hollingsworth.arsnouveau.common.perk;

import com.hollingsworth.arsnouveau.api.perk.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class DepthsPerk extends Perk implements ITickablePerk {
    public static final DepthsPerk INSTANCE = new DepthsPerk();

    private DepthsPerk() {
        super("thread_depths");
    }

    @Override
    public void tick(ItemStack stack, Level level, Player player, PerkInstance instance) {
        player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 20 * instance.getSlot().value(), 0));
    }
}
