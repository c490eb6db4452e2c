// Stand-in for Goety's mod class.
package com.Polarice3.Goety;

import com.Polarice3.Goety.common.items.magic.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;

public class Goety {
    public Goety(IEventBus modBus, ModContainer container) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("goety", "dark_wand"), new DarkWand(new Item.Properties().stacksTo(1)));
    }
}
