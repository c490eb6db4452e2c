// Stand-in for Ars Nouveau's EnchantersSword.
package com.hollingsworth.arsnouveau.common.items;

import java.util.*;
import com.hollingsworth.arsnouveau.api.item.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public class EnchantersSword extends SwordItem implements ICasterTool {
    public EnchantersSword(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        AbstractCaster<?> caster = SpellCasterRegistry.from(stack);
        if (caster != null && !attacker.level().isClientSide) {
            SpellResolver resolver = new SpellResolver(SpellContext.fromEntity(caster.getSpell(), attacker, stack));
            if (resolver.canCast(attacker)) {
                resolver.expendMana();
                resolver.onResolveEffect(attacker.level(), new EntityHitResult(target));
            }
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override public Optional<TooltipComponent> getTooltipImage(ItemStack stack) { return CasterItems.spellImage(stack); }
}
