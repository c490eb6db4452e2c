// Stand-in for the client's Options.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
