// Stand-in for GeckoLib: software.bernie.geckolib.renderer.GeoBlockRenderer (only the members the mod calls).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    public GeoBlockRenderer(GeoModel<T> p0) {}
    public void actuallyRender(PoseStack p0, T p1, BakedGeoModel p2, RenderType p3, MultiBufferSource p4, VertexConsumer p5, boolean p6, float p7, int p8, int p9, int p10) {}
    public void renderRecursively(PoseStack p0, T p1, GeoBone p2, RenderType p3, MultiBufferSource p4, VertexConsumer p5, boolean p6, float p7, int p8, int p9, int p10) {}
    protected GeoBlockRenderer() {}
}
