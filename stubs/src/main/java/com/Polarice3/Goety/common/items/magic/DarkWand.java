// Stand-in for Goety's DarkWand.
package com.Polarice3.Goety.common.items.magic;

import com.Polarice3.Goety.api.items.magic.*;
import net.minecraft.world.item.*;

public class DarkWand extends Item implements IWand {
    public DarkWand(Properties properties) {
        super(properties);
    }
}
