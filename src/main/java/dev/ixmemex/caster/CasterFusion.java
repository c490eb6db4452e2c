/*
 * Decides whether a one-item caster on the left can take in another one-item stack on the right,
 * and builds the fused result. The receiver and canFuse checks combine config switches, the four
 * ars_fusion item tags and CasterPlatform checks. fuse copies the left stack and stores a
 * one-count snapshot of the right stack in it through CasterPlatform.set, with a flag for Goety
 * handling. name then shows the stored donor's name beside the caster's own name.
 */
package dev.ixmemex.caster;

import com.hollingsworth.arsnouveau.common.items.EnchantersMirror;
import com.hollingsworth.arsnouveau.common.items.SpellBook;
import com.hollingsworth.arsnouveau.common.items.Wand;

import dev.ixmemex.compat.GoetyCaster;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.CasterPlatform;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.SwordPlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CasterFusion {
    public static final TagKey<Item> TARGETS = tag("caster_fusion_targets");
    public static final TagKey<Item> TARGET_BLACKLIST = tag("caster_fusion_target_blacklist");
    public static final TagKey<Item> MATERIALS = tag("caster_fusion_materials");
    public static final TagKey<Item> MATERIAL_BLACKLIST = tag("caster_fusion_material_blacklist");

    private CasterFusion() {
    }

    public static boolean receiver(ItemStack stack) {
        // The blacklist tag is checked before the target tag and the instance checks, so a stack
        // in both tags is always rejected.
        return !stack.isEmpty() && !CasterPlatform.ironBook(stack) && !stack.is(TARGET_BLACKLIST)
                && SwordPlatform.existingCaster(stack)
                && (stack.is(TARGETS) || stack.getItem() instanceof Wand || stack.getItem() instanceof EnchantersMirror
                || stack.getItem() instanceof SpellBook);
    }

    public static boolean has(ItemStack stack) {
        return !stack.isEmpty() && CasterPlatform.has(stack);
    }

    public static ItemStack donor(ItemStack stack) {
        return has(stack) ? CasterPlatform.donor(stack) : ItemStack.EMPTY;
    }

    public static boolean canFuse(ItemStack left, ItemStack right) {
        // Both stacks must be single, unstackable items, and neither may already carry a fused
        // donor, so fusions never nest. Because && binds tighter than ||, the right stack
        // qualifies either as a special donor, or by the materials tag only when automatic
        // compatibility is on.
        return FusionConfig.casterFusionEnabled() && receiver(left) && left.getCount() == 1 && left.getMaxStackSize() == 1
                && !has(left) && !(right.getItem() instanceof SpellBook) && !CasterPlatform.ironBook(right)
                && right.getCount() == 1 && right.getMaxStackSize() == 1 && !has(right) && !right.is(MATERIAL_BLACKLIST)
                && (CasterPlatform.specialDonor(right) || FusionConfig.automaticCasterCompatibility() && right.is(MATERIALS));
    }

    public static ItemStack fuse(ItemStack left, ItemStack right) {
        // Rejection gives EMPTY rather than an exception, so callers can test the result with
        // isEmpty.
        if (!canFuse(left, right)) {
            return ItemStack.EMPTY;
        }
        // Both inputs are copied, so the caller's stacks are not changed by the fusion.
        ItemStack result = left.copy();
        ItemStack snapshot = right.copy();
        snapshot.setCount(1);
        // The Goety flag is true only when the mod is loaded, its fusion switch is on and the
        // donor is a Goety wand.
        boolean goety = CasterPlatform.goetyLoaded() && FusionConfig.goetyStaffFusionEnabled()
                && GoetyCaster.supports(snapshot);
        CasterPlatform.set(result, snapshot, goety);
        return result;
    }

    public static Component name(ItemStack stack, Component original) {
        ItemStack donor = donor(stack);
        // With a donor named "Staff" and an original name "Book", the result is the fused_caster
        // translation with arguments Book and Staff. A custom-named stack keeps its own name.
        return donor.isEmpty() || FusionPlatform.customName(stack) ? original
                : Component.translatable("item.ars_fusion.fused_caster", original, donor.getHoverName());
    }

    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:" + path));
    }
}
