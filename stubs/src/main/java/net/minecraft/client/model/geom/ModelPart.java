// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.geom.ModelPart (only the members the mod calls).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;
    public boolean visible = true;
    /**
     * One box and no child parts here, while Minecraft's ModelPart holds a list of cubes and named
     * children.
     */
    private final float[] box;

    /** A part pivoted at (x, y, z) with one box from (minX, minY, minZ) of size (w, h, d), relative to the pivot. */
    public ModelPart(float x, float y, float z, float minX, float minY, float minZ, float w, float h, float d) {
        setPos(x, y, z);
        box = new float[] {minX, minY, minZ, minX + w, minY + h, minZ + d};
    }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }

    public void copyFrom(ModelPart other) {
        xRot = other.xRot; yRot = other.yRot; zRot = other.zRot;
        x = other.x; y = other.y; z = other.z;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0)
            poseStack.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        emitBox(poseStack.last(), buffer, box[0] / 16f, box[1] / 16f, box[2] / 16f, box[3] / 16f, box[4] / 16f, box[5] / 16f, light, overlay, color);
        poseStack.popPose();
    }

    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};
    private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};

    /** Six faces of a box, four vertices each, through the pose. */
    public static void emitBox(PoseStack.Pose pose, VertexConsumer buffer, float x0, float y0, float z0, float x1, float y1, float z1, int light, int overlay, int color) {
        for (int f = 0; f < 6; f++) {
            for (int k = 0; k < 4; k++) {
                int c = FACES[f][k];
                // Every face maps the whole 0 to 1 texture range here, while Minecraft's cube
                // faces take UVs from their texture offset and size.
                buffer.addVertex(pose, (c & 1) == 0 ? x0 : x1, (c & 2) == 0 ? y0 : y1, (c & 4) == 0 ? z0 : z1)
                        .setColor(color).setUv(k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0).setOverlay(overlay).setLight(light)
                        .setNormal(pose, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
            }
        }
    }
}
