// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public final class MobEffects {
    public static final Holder<MobEffect> WATER_BREATHING = Holder.direct(new MobEffect());

    private MobEffects() {}
}
