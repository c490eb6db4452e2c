/*
 * Mod entry point: registers the server config spec on the mod container, then lets the high-tier
 * armor platform and the fusion platform attach their registrations to the mod event bus.
 */
package dev.ixmemex;

import dev.ixmemex.config.FusionConfig;
import dev.ixmemex.platform.FusionPlatform;
import dev.ixmemex.platform.HighArmorPlatform;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("ars_fusion")
public final class IxmeMex {

    public IxmeMex(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, FusionConfig.SPEC);
        HighArmorPlatform.register(bus);
        FusionPlatform.register(bus);
    }
}
