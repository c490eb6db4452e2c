// Stand-in for Iron's Spells' ExtendedArmorItem.
package io.redspace.ironsspellbooks.item.armor;

import java.util.*;
import io.redspace.ironsspellbooks.api.spells.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class ExtendedArmorItem extends ArmorItem implements IPresetSpellContainer {
    public ExtendedArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        if (ISpellContainer.get(stack) == null) ISpellContainer.set(stack, new SpellContainer(1, List.of()));
    }
}
