// Stand-in for Minecraft's ProjectileWeaponItem: ammo lookup, drawing ammo and shooting the projectiles (without random spread).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.is(ItemTags.ARROWS);

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> getSupportedHeldProjectiles(ItemStack weapon) { return getAllSupportedProjectiles(weapon); }

    public Predicate<ItemStack> getAllSupportedProjectiles(ItemStack weapon) { return ARROW_ONLY; }

    public static ItemStack getHeldProjectile(LivingEntity shooter, Predicate<ItemStack> isAmmo) {
        if (isAmmo.test(shooter.getItemInHand(InteractionHand.OFF_HAND))) return shooter.getItemInHand(InteractionHand.OFF_HAND);
        return isAmmo.test(shooter.getItemInHand(InteractionHand.MAIN_HAND)) ? shooter.getItemInHand(InteractionHand.MAIN_HAND) : ItemStack.EMPTY;
    }

    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectiles,
                         float velocity, float inaccuracy, boolean crit, LivingEntity target) {
        float step = projectiles.size() == 1 ? 0 : 20.0F / (projectiles.size() - 1);
        for (int i = 0; i < projectiles.size(); i++) {
            Projectile projectile = createProjectile(level, shooter, weapon, projectiles.get(i), crit);
            // Angles run from -10 to +10 degrees in index order, so index 0 of three flies at -10;
            // the game puts index 0 in the middle and alternates sides.
            shootProjectile(shooter, projectile, i, velocity, inaccuracy, projectiles.size() == 1 ? 0 : -10 + i * step, target);
            level.addFreshEntity(projectile);
            // Keeps firing after the weapon breaks, where the game stops the loop.
            weapon.hurtAndBreak(1, shooter, LivingEntity.getSlotForHand(hand));
        }
    }

    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean crit) {
        ArrowItem item = ammo.getItem() instanceof ArrowItem arrowItem ? arrowItem : (ArrowItem) Items.ARROW;
        AbstractArrow arrow = item.createArrow(level, ammo, shooter, weapon);
        arrow.setCritArrow(crit);
        return arrow;
    }

    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, LivingEntity target) {
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, velocity, inaccuracy);
    }

    /** Multishot draws three; only the first is taken from the ammo stack (creative players keep it), the others copy it. */
    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        if (ammo.isEmpty()) return List.of();
        // Any Multishot level gives three here, and Infinity is ignored, unlike the game.
        int count = weapon.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(Enchantments.MULTISHOT) > 0 ? 3 : 1;
        List<ItemStack> drawn = new ArrayList<>();
        ItemStack copy = ammo.copy();
        for (int i = 0; i < count; i++) {
            boolean kept = i > 0 || shooter instanceof Player player && player.isCreative();
            drawn.add(kept ? copy.copyWithCount(1) : ammo.split(1));
        }
        return drawn;
    }
}
