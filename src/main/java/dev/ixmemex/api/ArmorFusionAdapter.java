package dev.ixmemex.api;

import net.minecraft.world.item.ItemStack;

/** Opt-in bridge for manual armor compatibility. */
public interface ArmorFusionAdapter {
    /**
     * prepareDonor runs before the donor is stored on the result, and transferData runs after.
     */
    boolean supports(ItemStack donor);
    default void prepareDonor(ItemStack donor) {}
    default void transferData(ItemStack donor, ItemStack result) {}
}
