// Stand-in for Ars Nouveau's GuiManaHUD.
package com.hollingsworth.arsnouveau.client.gui;

import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.client.*;
import net.minecraft.world.item.*;

public class GuiManaHUD {
    public static boolean shouldDisplayBar() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null) return false;
        return displays(mc.player.getMainHandItem()) || displays(mc.player.getOffhandItem());
    }

    private static boolean displays(ItemStack stack) {
        return stack.getItem() instanceof IDisplayMana item && item.shouldDisplay(stack);
    }
}
