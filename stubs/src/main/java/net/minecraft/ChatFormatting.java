// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only two of Minecraft's formatting codes exist in this stub.
     */
    GOLD(0xFFAA00), BLUE(0x5555FF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() { return color; }
}
