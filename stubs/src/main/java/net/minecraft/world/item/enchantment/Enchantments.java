// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> MULTISHOT = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("multishot"));

    private Enchantments() {}
}
