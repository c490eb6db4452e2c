/*
 * Hooks Player.getProjectile so the ammo-acceptance predicate stored there passes through
 * BowCasting.ammo together with the weapon stack, and the predicate it returns is the one the
 * lookup uses.
 */
package dev.ixmemex.mixin;

import dev.ixmemex.bow.BowCasting;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Lets the fused weapon adjust which ammo the player's projectile lookup accepts. */
@Mixin(Player.class)
public abstract class BowAmmoMixin {
    /**
     * Ordinal 0 picks the first Predicate local; require = 2 makes loading fail unless two stores
     * are matched.
     */
    @ModifyVariable(method = "getProjectile", at = @At("STORE"), ordinal = 0, require = 2)
    private Predicate<ItemStack> ixmeMex$compatible(Predicate<ItemStack> original, ItemStack weapon) {
        return BowCasting.ammo(original, weapon);
    }
}
