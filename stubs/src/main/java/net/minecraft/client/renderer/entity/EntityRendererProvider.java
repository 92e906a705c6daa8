// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.EntityRendererProvider (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final Minecraft minecraft;

        public Context(EntityRenderDispatcher dispatcher, Minecraft minecraft) {
            this.dispatcher = dispatcher;
            this.minecraft = minecraft;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }

        public ItemRenderer getItemRenderer() { return minecraft.getItemRenderer(); }

        public Font getFont() { return minecraft.font; }
    }
}
