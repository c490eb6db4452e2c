// Stand-in for Ars Nouveau's mod class.
package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.common.event.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;

public class ArsNouveau {
    public ArsNouveau(IEventBus modBus, ModContainer container) {
        ItemsRegistry.init();
        NeoForge.EVENT_BUS.addListener(EventHandler::shieldEvent);
    }
}
