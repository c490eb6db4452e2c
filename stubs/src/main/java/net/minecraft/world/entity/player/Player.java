// Stand-in for Minecraft's Player: inventory, creative mode, levels, ammo lookup, melee attack and ticking.
package net.minecraft.world.entity.player;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public int experienceLevel;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return abilities.instabuild; }

    /** Held ammo first, then the inventory; creative players fall back to a plain arrow. */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem item)) return ItemStack.EMPTY;
        Predicate<ItemStack> predicate = item.getSupportedHeldProjectiles(weapon);
        ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, predicate);
        if (!held.isEmpty()) return held;
        predicate = item.getAllSupportedProjectiles(weapon);
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (predicate.test(stack)) return stack;
        }
        return abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    /**
     * Only the attack-damage attribute is dealt here, whereas Minecraft's Player also applies
     * crits, sweeps and knockback and posts AttackEntityEvent first.
     */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        if (target.hurt(level().damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))
                && target instanceof LivingEntity living) {
            weapon.hurtEnemy(living, this);
        }
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        inventory.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
