// Stand-in for GeckoLib 4.x: software.bernie.geckolib.cache.object.ModelProperties (a geo model's description).
package software.bernie.geckolib.cache.object;

public record ModelProperties(String identifier, int textureWidth, int textureHeight) {
}
