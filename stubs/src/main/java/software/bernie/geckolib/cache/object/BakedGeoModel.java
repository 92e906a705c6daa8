// Stand-in for GeckoLib: software.bernie.geckolib.cache.object.BakedGeoModel (only the members the mod calls).
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones, ModelProperties properties) {
    public Optional<GeoBone> getBone(String name) { return find(topLevelBones, name); }

    private static Optional<GeoBone> find(List<GeoBone> bones, String name) {
        for (GeoBone b : bones) {
            if (b.getName().equals(name)) return Optional.of(b);
            Optional<GeoBone> c = find(b.getChildBones(), name);
            if (c.isPresent()) return c;
        }
        return Optional.empty();
    }
}
