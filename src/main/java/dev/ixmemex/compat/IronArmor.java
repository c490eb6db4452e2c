/*
 * Armor fusion adapter for Iron's Spells armor. A donor is supported when its item is an
 * ExtendedArmorItem. prepareDonor sets up a preset spell container on the donor, and transferData
 * copies the donor's spells onto the result.
 */
package dev.ixmemex.compat;

import dev.ixmemex.api.ArmorFusionAdapter;

import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.armor.ExtendedArmorItem;

import net.minecraft.world.item.ItemStack;

public final class IronArmor implements ArmorFusionAdapter {
    public static boolean accepts(ItemStack stack) {
        return stack.getItem() instanceof ExtendedArmorItem;
    }

    @Override
    public boolean supports(ItemStack donor) {
        return accepts(donor);
    }

    @Override
    public void prepareDonor(ItemStack donor) {
        // Items without the preset interface are left unchanged.
        if (donor.getItem() instanceof IPresetSpellContainer preset) {
            preset.initializeSpellContainer(donor);
        }
    }

    @Override
    public void transferData(ItemStack donor, ItemStack result) {
        ISpellContainer spells = ISpellContainer.get(donor);
        // A donor with no spell container leaves the result untouched. Otherwise the result gets
        // an immutable snapshot of the donor's spells.
        if (spells != null) {
            ISpellContainer.set(result, spells.mutableCopy().toImmutable());
        }
    }
}
