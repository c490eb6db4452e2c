// Stand-in for Iron's Spells' StaffItem.
package io.redspace.ironsspellbooks.item.weapons;

import net.minecraft.world.item.*;

public class StaffItem extends Item {
    public StaffItem(Properties properties) {
        super(properties);
    }
}
