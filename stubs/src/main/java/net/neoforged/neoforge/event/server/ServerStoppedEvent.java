// Stand-in for NeoForge's ServerStoppedEvent.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.*;

/**
 * Carries no server, unlike NeoForge's event.
 */
public class ServerStoppedEvent extends Event {
}
