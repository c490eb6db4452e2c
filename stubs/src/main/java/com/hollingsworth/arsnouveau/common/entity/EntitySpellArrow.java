// Stand-in for Ars Nouveau's EntitySpellArrow.
package com.hollingsworth.arsnouveau.common.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;

/**
 * Plain arrow in this stub; Ars Nouveau's spell arrow resolves its spell on hit.
 */
public class EntitySpellArrow extends Arrow {
    public EntitySpellArrow(EntityType<? extends EntitySpellArrow> type, Level level) {
        super(type, level);
    }
}
