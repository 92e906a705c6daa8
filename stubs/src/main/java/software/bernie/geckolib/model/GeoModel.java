// Stand-in for GeckoLib: software.bernie.geckolib.model.GeoModel (only the members the mod calls).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T p0);
    public abstract ResourceLocation getTextureResource(T p0);
    public abstract ResourceLocation getAnimationResource(T p0);
    protected GeoModel() {}
}
