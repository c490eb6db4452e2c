// Stand-in for Minecraft's LivingEntity: health, equipment whose modifiers apply to its attributes,
// item use, shield blocking, effects, and damage posting NeoForge's shield-block and damage events.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }
    /**
     * Only floors at zero, while Minecraft also caps health at the max-health attribute.
     */
    public void setHealth(float health) { this.health = Math.max(0, health); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Creates any attribute on first use, where Minecraft returns null for one the entity
        // lacks.
        return attributes.computeIfAbsent(attribute.value(), AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    /** Takes the old stack's modifiers for the slot off the attributes and puts the new one's on. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        getItemBySlot(slot).forEachModifier(slot, (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
        equipment.put(slot, stack);
        stack.forEachModifier(slot, (attribute, modifier) -> getAttribute(attribute).addTransientModifier(modifier));
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD).stream().map(this::getItemBySlot).toList();
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedItemHand = hand;
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    /**
     * True from the first use tick, while Minecraft waits five ticks before a shield blocks.
     */
    public boolean isBlocking() { return isUsingItem() && useItem.canPerformAction(ItemAbilities.SHIELD_BLOCK); }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any same effect outright instead of merging it as Minecraft does.
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }

    /** A blocking entity first offers an attack with an attacker to its shield, then the damage event runs. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        // Needs only an attacking entity, with none of Minecraft's facing check against the
        // source.
        if (isBlocking() && source.getEntity() != null) {
            LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, amount));
            if (block.getBlocked()) {
                useItem.hurtAndBreak(1, this, getSlotForHand(usedItemHand));
                amount -= block.getBlockedDamage();
                if (amount <= 0) return false;
            }
        }
        setHealth(health - NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage());
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // Only counts down, and nothing finishes the item at zero, unlike Minecraft.
        if (isUsingItem()) useItemRemaining--;
        effects.values().removeIf(effect -> !effect.tick());
    }
}
