// Stand-in for Ars Nouveau's SpellBow.
package com.hollingsworth.arsnouveau.common.items;

import java.util.*;
import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;

/**
 * Vanilla bow shooting in this stub; Ars Nouveau's bow puts its spell on the arrows it fires.
 */
public class SpellBow extends BowItem implements ICasterTool {
    public SpellBow(Properties properties) {
        super(properties);
    }

    @Override public Optional<TooltipComponent> getTooltipImage(ItemStack stack) { return CasterItems.spellImage(stack); }
}
