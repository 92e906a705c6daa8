// Stand-in for GeckoLib: software.bernie.geckolib.cache.object.ModelProperties.
package software.bernie.geckolib.cache.object;

public record ModelProperties(String identifier, int textureWidth, int textureHeight) {
}
