/*
 * Exposes AbstractArrow's setPierceLevel so other code can set an arrow's pierce count directly.
 */
package dev.ixmemex.mixin;

import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractArrow.class)
public interface BowArrowAccessor {
    @Invoker("setPierceLevel")
    void ixmeMex$setPierceLevel(byte pierce);
}
