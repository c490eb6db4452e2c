// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;

public final class ArmorMaterials {
    public static final Holder<ArmorMaterial> DIAMOND = material(3, 6, 8, 3, 2.0F, 0.0F);
    public static final Holder<ArmorMaterial> NETHERITE = material(3, 6, 8, 3, 3.0F, 0.1F);

    private ArmorMaterials() {}

    /**
     * The map has no BODY entry, so getDefense gives 0 for that type, while the game's diamond and
     * netherite materials list one.
     */
    static Holder<ArmorMaterial> material(int boots, int leggings, int chest, int helmet, float toughness, float knockback) {
        return Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, leggings,
                ArmorItem.Type.CHESTPLATE, chest, ArmorItem.Type.HELMET, helmet), toughness, knockback));
    }
}
