// Stand-in for GeckoLib's GeoModel.
package software.bernie.geckolib.model;

import java.util.*;
import software.bernie.geckolib.cache.object.*;

public abstract class GeoModel<T> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    protected GeoModel(GeoBone... bones) {
        for (GeoBone bone : bones) this.bones.put(bone.name(), bone);
    }

    public Optional<GeoBone> getBone(String name) { return Optional.ofNullable(bones.get(name)); }
}
