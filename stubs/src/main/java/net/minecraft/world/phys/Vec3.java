// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    public Vec3 normalize() {
        double length = length();
        return length < 1.0E-4 ? ZERO : scale(1 / length);
    }

    /** Rotates around the vertical axis by the angle in radians. */
    public Vec3 yRot(float angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }

    /**
     * Rounds to three decimals; the game prints full doubles.
     */
    @Override public String toString() { return String.format("(%.3f, %.3f, %.3f)", x, y, z); }
}
