// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;

public class DamageSources {
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
    public DamageSource indirectMagic(Entity source, Entity cause) { return new DamageSource("indirectMagic", source, cause); }
}
