// Stand-in for Ars Nouveau's PerkUtil.
package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.common.items.data.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class PerkUtil {
    public static ArmorPerkHolder getPerkHolder(ItemStack stack) {
        return stack.get(DataComponentRegistry.ARMOR_PERKS);
    }

    /** How many worn pieces hold the thread. */
    public static int countForPerk(IPerk perk, LivingEntity entity) {
        int count = 0;
        for (ItemStack stack : entity.getArmorSlots()) {
            ArmorPerkHolder holder = getPerkHolder(stack);
            if (holder != null) count += (int) holder.getPerkInstances(stack).stream().filter(i -> i.getPerk() == perk).count();
        }
        return count;
    }
}
