// Stand-in for Ars Nouveau's AlterationTile.
package com.hollingsworth.arsnouveau.common.block.tile;

import java.util.*;
import com.hollingsworth.arsnouveau.api.util.*;
import com.hollingsworth.arsnouveau.common.items.*;
import com.hollingsworth.arsnouveau.common.items.data.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class AlterationTile extends BlockEntity {
    public ItemStack armorStack = ItemStack.EMPTY;
    public final List<ItemStack> perkList = new ArrayList<>();

    public AlterationTile(BlockPos pos) {
        super(pos);
    }

    /** Puts a piece on the table; its installed threads show as thread items. */
    public void setArmorStack(ItemStack stack) {
        armorStack = stack;
        perkList.clear();
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(stack);
        if (holder != null) for (var perk : holder.getPerks()) {
            BuiltInRegistries.ITEM.keySet().stream().map(BuiltInRegistries.ITEM::get)
                    .filter(item -> item instanceof PerkItem thread && thread.perk == perk).findFirst()
                    .ifPresent(item -> perkList.add(new ItemStack(item)));
        }
    }

    /** Installs one thread, refusing past three threads or the slots of the piece's tier. */
    public boolean addPerkStack(ItemStack stack) {
        ArmorPerkHolder holder = PerkUtil.getPerkHolder(armorStack);
        if (holder == null || !(stack.getItem() instanceof PerkItem) || perkList.size() >= 3
                || perkList.size() >= holder.getSlotsForTier(armorStack).size()) return false;
        perkList.add(stack.split(1));
        armorStack.set(DataComponentRegistry.ARMOR_PERKS, holder.setPerks(perkList.stream().map(s -> ((PerkItem) s.getItem()).perk).toList()));
        return true;
    }
}
