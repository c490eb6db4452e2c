// Stand-in for Ars Nouveau's SpellBook.
package com.hollingsworth.arsnouveau.common.items;

import java.util.*;
import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;

public class SpellBook extends Item implements ICasterTool {
    public SpellBook(Properties properties) {
        super(properties);
    }

    @Override public Optional<TooltipComponent> getTooltipImage(ItemStack stack) { return CasterItems.spellImage(stack); }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        getInformation(stack, context, tooltip, flag);
    }
}
