// Stand-in for Goety's WandUtil.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.api.items.magic.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class WandUtil {
    /** The main hand's staff, else the off hand's. */
    public static ItemStack findWand(LivingEntity entity) {
        ItemStack main = findWandOnHand(entity, InteractionHand.MAIN_HAND);
        return main.isEmpty() ? findWandOnHand(entity, InteractionHand.OFF_HAND) : main;
    }

    public static ItemStack findWandOnHand(LivingEntity entity, InteractionHand hand) {
        ItemStack held = entity.getItemInHand(hand);
        return held.getItem() instanceof IWand ? held : ItemStack.EMPTY;
    }
}
