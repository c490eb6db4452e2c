// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }

    /**
     * The whole stack goes into the first slot holding ItemStack.EMPTY, with no merging into
     * matching stacks as Minecraft's Inventory does.
     */
    public boolean add(ItemStack stack) {
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        items.set(free, stack);
        return true;
    }

    /** Ticks every carried stack: storage, then hands and armor. */
    public void tick() {
        for (int i = 0; i < items.size(); i++) items.get(i).inventoryTick(player.level(), player, i, false);
        for (EquipmentSlot slot : EquipmentSlot.values()) player.getItemBySlot(slot).inventoryTick(player.level(), player, slot.ordinal(), slot == EquipmentSlot.MAINHAND);
    }
}
