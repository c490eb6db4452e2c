/*
 * Type checks for Iron's Spells items: book matches ISpellbook items, and supports matches
 * StaffItem items.
 */
package dev.ixmemex.compat;

import io.redspace.ironsspellbooks.api.item.ISpellbook;
import io.redspace.ironsspellbooks.item.weapons.StaffItem;

import net.minecraft.world.item.ItemStack;

public final class IronCaster {
    public static boolean book(ItemStack stack) {
        return stack.getItem() instanceof ISpellbook;
    }

    public static boolean supports(ItemStack stack) {
        return stack.getItem() instanceof StaffItem;
    }
}
