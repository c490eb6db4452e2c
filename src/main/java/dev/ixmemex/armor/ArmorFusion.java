/*
 * Decides which armor stacks count as Ars armor and which can be donors, then builds a fused
 * result by copying the Ars piece and storing a single-count donor snapshot on it through the
 * fusion platform. Later reads check the stored donor again, so the name and donor lookups fall
 * back when it no longer qualifies.
 */
package dev.ixmemex.armor;

import dev.ixmemex.api.ArmorDonors;
import dev.ixmemex.api.ArmorFusionAdapter;
import dev.ixmemex.compat.IronArmor;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.ReverseArmorPlatform;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ArmorFusion {
    private ArmorFusion() {}

    public static boolean iron(ItemStack stack) {
        return FusionPlatform.ironLoaded() && IronArmor.accepts(stack);
    }

    public static boolean ars(ItemStack stack) {
        // Ars armor is an ArmorItem with a positive tier that is neither iron armor nor a
        // reverse-fused receiver.
        return stack.getItem() instanceof ArmorItem && !iron(stack) && !ReverseArmorPlatform.has(stack)
                && FusionPlatform.tier(stack) > 0;
    }

    public static EquipmentSlot slot(ItemStack stack) {
        return ((ArmorItem)stack.getItem()).getType().getSlot();
    }

    public static boolean has(ItemStack stack) {
        return ars(stack) && FusionPlatform.has(stack);
    }

    public static ItemStack donor(ItemStack stack) {
        if (!has(stack)) return ItemStack.EMPTY;
        ItemStack donor = FusionPlatform.donor(stack);
        // Returns EMPTY instead of the stored donor when it is no longer valid donor armor or fits
        // a different slot, e.g. a stored helmet on a chestplate.
        return isDonorArmor(donor) && slot(donor) == slot(stack) ? donor : ItemStack.EMPTY;
    }

    private static boolean isDonorArmor(ItemStack donor) {
        return donor.getItem() instanceof ArmorItem && !ars(donor) && !FusionPlatform.has(donor)
                && !ReverseArmorPlatform.has(donor);
    }

    public static boolean canFuse(ItemStack ars, ItemStack donor) {
        // Both pieces must share a slot, and the Ars piece must not already hold a donor; when
        // automatic compatibility is off, a manual adapter must claim the donor.
        return FusionConfig.armorFusionEnabled() && ars(ars) && isDonorArmor(donor) && !has(ars)
                && slot(ars) == slot(donor)
                && (FusionConfig.automaticArmorCompatibility() || ArmorDonors.manualAdapter(donor) != null);
    }

    public static ItemStack fuse(ItemStack ars, ItemStack donor) {
        if (!canFuse(ars, donor)) return ItemStack.EMPTY;
        ItemStack snapshot = donor.copy();
        snapshot.setCount(1);
        // In automatic-only mode adapters are skipped even when one supports the donor; otherwise
        // the adapter prepares the snapshot before it is stored and copies data onto the result
        // afterwards.
        ArmorFusionAdapter adapter = FusionConfig.automaticOnly() ? null : ArmorDonors.manualAdapter(snapshot);
        if (adapter != null) adapter.prepareDonor(snapshot);
        ItemStack result = ars.copy();
        result.setCount(1);
        FusionPlatform.set(result, snapshot);
        if (adapter != null) adapter.transferData(snapshot, result);
        return result;
    }

    public static Component name(ItemStack stack, Component original) {
        ItemStack donor = donor(stack);
        return donor.isEmpty() || FusionPlatform.customName(stack) ? original
                : Component.translatable("item.ars_fusion.fused_armor", original, donor.getHoverName());
    }

    public static double toughness(ItemStack stack) {
        // Example: with 0.5 toughness per tier, a tier 3 Ars piece gets 1.5, and a non-Ars stack
        // gets 0.
        return ars(stack) ? FusionConfig.arsArmorToughnessPerTier() * FusionPlatform.tier(stack) : 0D;
    }
}
