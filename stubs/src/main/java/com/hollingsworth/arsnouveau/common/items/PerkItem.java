// Stand-in for Ars Nouveau's PerkItem.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.perk.*;
import net.minecraft.world.item.*;

public class PerkItem extends Item {
    public final IPerk perk;

    public PerkItem(Properties properties, IPerk perk) {
        super(properties);
        this.perk = perk;
    }
}
