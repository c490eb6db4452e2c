// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

public record GeoBone(String name, float pivotX, float pivotY, float pivotZ) {
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
}
