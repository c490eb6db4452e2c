// Stand-in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.player.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }
}
