/*
 * Handles fusion in the other direction: a non-Ars armor receiver takes an Ars piece as its donor
 * through the reverse platform. Reads check the stored donor again, and a valid donor supplies the
 * display name and, when configured, defense values taken from the donor.
 */
package dev.ixmemex.armor;

import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.ReverseArmorPlatform;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ReverseArmorFusion {
    private ReverseArmorFusion() {}

    public static boolean has(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem && ReverseArmorPlatform.has(stack);
    }

    public static ItemStack donor(ItemStack stack) {
        if (!has(stack)) return ItemStack.EMPTY;
        ItemStack donor = ReverseArmorPlatform.donor(stack);
        // A stored donor counts only if it is armor for the same slot and carries no fusion data
        // of either kind; otherwise EMPTY is returned.
        return donor.getItem() instanceof ArmorItem && !ReverseArmorPlatform.has(donor)
                && !FusionPlatform.has(donor) && ArmorFusion.slot(donor) == ArmorFusion.slot(stack)
                ? donor : ItemStack.EMPTY;
    }

    public static boolean canFuse(ItemStack receiver, ItemStack donor) {
        // The receiver must be a single unstackable armor item with no native perks and no prior
        // fusion; the donor must be a single unfused Ars piece for the same slot that the platform
        // accepts.
        return FusionConfig.armorFusionEnabled() && FusionConfig.reverseArmorFusionEnabled()
                && receiver.getItem() instanceof ArmorItem && receiver.getCount() == 1
                && receiver.getMaxStackSize() == 1 && donor.getCount() == 1 && ArmorFusion.ars(donor)
                && !FusionPlatform.has(receiver) && !ReverseArmorPlatform.has(receiver)
                && !FusionPlatform.has(donor) && !ReverseArmorPlatform.has(donor)
                && !ReverseArmorPlatform.hasNativePerks(receiver)
                && ArmorFusion.slot(receiver) == ArmorFusion.slot(donor)
                && ReverseArmorPlatform.validDonor(donor);
    }

    public static ItemStack fuse(ItemStack receiver, ItemStack donor) {
        if (!canFuse(receiver, donor)) return ItemStack.EMPTY;
        ItemStack result = receiver.copy();
        result.setCount(1);
        ReverseArmorPlatform.transfer(result, donor);
        return result;
    }

    public record Defense(double armor, double toughness) {}

    public static Defense defense(ItemStack stack) {
        // Returns null when reverse defense is disabled or no valid donor is stored.
        if (!FusionConfig.reverseUsesArsDefense()) return null;
        ItemStack donor = donor(stack);
        if (donor.isEmpty()) return null;
        ArmorItem armor = (ArmorItem)donor.getItem();
        // Toughness adds a per-tier bonus based on this stack's tier: with donor toughness 2 and
        // 0.5 per tier at tier 2, the result is 3.
        return new Defense(armor.getDefense(), armor.getToughness()
                + FusionConfig.arsArmorToughnessPerTier() * FusionPlatform.tier(stack));
    }

    public static Component name(ItemStack stack, Component original) {
        ItemStack donor = donor(stack);
        return donor.isEmpty() || FusionPlatform.customName(stack) ? original
                : Component.translatable("item.ars_fusion.fused_armor", original, donor.getHoverName());
    }
}
