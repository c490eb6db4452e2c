// Stand-in for Ars Nouveau's ICasterTool.
package com.hollingsworth.arsnouveau.api.item;

import java.util.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface ICasterTool extends IScribeable, IDisplayMana {
    /** Copies the spell of the caster in the player's hand onto the table's stack. */
    @Override
    default boolean onScribe(Level world, BlockPos pos, Player player, InteractionHand hand, ItemStack tableStack) {
        AbstractCaster<?> source = SpellCasterRegistry.from(player.getItemInHand(hand));
        AbstractCaster<?> target = SpellCasterRegistry.from(tableStack);
        if (source == null || target == null || source.getSpell().isEmpty()) return false;
        target.setSpell(source.getSpell()).saveToStack(tableStack);
        return true;
    }

    default void getInformation(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        AbstractCaster<?> caster = SpellCasterRegistry.from(stack);
        if (caster == null) return;
        if (!caster.getSpellName().isEmpty()) tooltip.add(Component.literal(caster.getSpellName()));
        tooltip.add(Component.literal(caster.isSpellHidden() ? caster.getHiddenRecipe() : caster.getSpell().getDisplayString()));
        if (!caster.getFlavorText().isEmpty()) tooltip.add(Component.literal(caster.getFlavorText()).withStyle(ChatFormatting.BLUE));
    }
}
