// Stand-in for GeckoLib: software.bernie.geckolib.model.GeoModel (only the members the mod calls).
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.ModelProperties;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new ConcurrentHashMap<>();
    /** Animation file -> animation name -> length in ticks. */
    private static final Map<ResourceLocation, Map<String, Double>> ANIMATIONS = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    private static JsonObject read(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        // The file comes from the classpath rather than the game's resource manager, and MODELS
        // and ANIMATIONS are never cleared, so resource packs and reloads change nothing here,
        // unlike GeckoLib's reload-time baking.
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing GeckoLib resource " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float f(JsonArray a, int i) { return a == null ? 0 : a.get(i).getAsFloat(); }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, id -> {
            JsonObject geo = read(id).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            JsonObject desc = geo.getAsJsonObject("description");
            Map<String, GeoBone> byName = new HashMap<>();
            List<GeoBone> top = new ArrayList<>();
            for (JsonElement e : geo.getAsJsonArray("bones")) {
                JsonObject b = e.getAsJsonObject();
                GeoBone parent = b.has("parent") ? byName.get(b.get("parent").getAsString()) : null;
                JsonArray pivot = b.getAsJsonArray("pivot"), rot = b.getAsJsonArray("rotation");
                GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), f(pivot, 0), f(pivot, 1), f(pivot, 2));
                bone.setRotX((float) Math.toRadians(f(rot, 0)));
                bone.setRotY((float) Math.toRadians(f(rot, 1)));
                bone.setRotZ((float) Math.toRadians(f(rot, 2)));
                if (b.has("cubes"))
                    for (JsonElement c : b.getAsJsonArray("cubes")) {
                        JsonArray o = c.getAsJsonObject().getAsJsonArray("origin"), s = c.getAsJsonObject().getAsJsonArray("size");
                        bone.getCubes().add(new float[] {f(o, 0), f(o, 1), f(o, 2), f(s, 0), f(s, 1), f(s, 2)});
                    }
                byName.put(bone.getName(), bone);
                (parent == null ? top : parent.getChildBones()).add(bone);
            }
            return new BakedGeoModel(top, new ModelProperties(desc.get("identifier").getAsString(),
                    desc.has("texture_width") ? desc.get("texture_width").getAsInt() : 16, desc.has("texture_height") ? desc.get("texture_height").getAsInt() : 16));
        });
    }

    /** The animations of the file, by name, with their lengths in ticks. */
    public Map<String, Double> getAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, id -> {
            Map<String, Double> m = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : read(id).getAsJsonObject("animations").entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                // A missing animation_length gives a length of 0 here, whereas GeckoLib then works
                // out the length from the animation's keyframes.
                m.put(e.getKey(), a.has("animation_length") ? a.get("animation_length").getAsDouble() * 20 : 0);
            }
            return m;
        });
    }

    /** Runs every controller of the animatable for this frame. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Each controller only chooses its current stage here, and no keyframe is applied to any
        // bone, whereas GeckoLib's processor poses the bones from the playing animations.
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Map<String, Double> lengths = getAnimations(getAnimationResource(animatable));
        double tick = animatable.getTick(animatable);
        for (AnimationController<T> c : manager.getAnimationControllers().values())
            c.process(animationState, tick, n -> lengths.getOrDefault(n, -1.0));
    }
}
