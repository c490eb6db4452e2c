// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.*;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public TextColor getColor() { return color; }

    public Style applyFormat(ChatFormatting format) {
        // Builds a style holding only the format's colour, where Minecraft merges the format into
        // the existing style.
        return new Style(new TextColor(format.getColor()));
    }
}
