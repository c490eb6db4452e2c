/*
 * Lets a blocking item take on the Ars Nouveau enchanter's shield by fusing it with one in a
 * two-slot merge. canFuse decides whether the pair qualifies, and fuse returns a marked copy of
 * the left item. has then reads that mark through EquipmentPlatform.shield, so recognizedItem and
 * inventoryTick can treat the copy as the shield.
 */
package dev.ixmemex.shield;

import com.hollingsworth.arsnouveau.common.items.EnchantersShield;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import dev.ixmemex.casting.FusedCasting;
import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.EquipmentPlatform;
import dev.ixmemex.platform.SwordPlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ShieldFusion {
    /**
     * TARGETS is only checked when automatic shield compatibility is off in FusionConfig, while
     * BLACKLIST excludes an item in every case.
     */
    public static final TagKey<Item> TARGETS = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:shield_fusion_targets"));
    public static final TagKey<Item> BLACKLIST = TagKey.create(Registries.ITEM, ResourceLocation.tryParse("ars_fusion:shield_fusion_blacklist"));

    private ShieldFusion() {
    }

    public static EnchantersShield shield() {
        return ItemsRegistry.ENCHANTERS_SHIELD.get();
    }

    public static boolean has(ItemStack stack) {
        return !stack.isEmpty() && EquipmentPlatform.shield(stack);
    }

    /**
     * Left must be a single stack of an item that cannot stack, can block, and is not itself an
     * enchanter's shield, bound by FusedCasting or already a caster; right must be an enchanter's
     * shield.
     */
    public static boolean canFuse(ItemStack left, ItemStack right) {
        return FusionConfig.shieldFusionEnabled() && left.getCount() == 1 && left.getMaxStackSize() == 1
                && (FusionConfig.automaticShieldCompatibility() || left.is(TARGETS))
                && !left.is(BLACKLIST) && EquipmentPlatform.canBlock(left)
                && !(left.getItem() instanceof EnchantersShield) && !FusedCasting.bound(left)
                && !SwordPlatform.existingCaster(left) && right.getItem() instanceof EnchantersShield;
    }

    public static ItemStack fuse(ItemStack left, ItemStack right) {
        if (!canFuse(left, right)) {
            return ItemStack.EMPTY;
        }
        // The result is built on a copy, so neither input stack is changed, and canFuse has
        // already made its count 1.
        ItemStack result = left.copy();
        EquipmentPlatform.markShield(result);
        return result;
    }

    public static Item recognizedItem(ItemStack stack) {
        // Marked stacks report the enchanter's shield item; all others report their own item.
        return has(stack) ? shield() : stack.getItem();
    }

    public static void inventoryTick(ItemStack stack, Entity holder) {
        // Repair is only attempted when the holder is a Player, since RepairingPerk.attemptRepair
        // takes one.
        if (has(stack) && holder instanceof Player player) {
            RepairingPerk.attemptRepair(stack, player);
        }
    }
}
