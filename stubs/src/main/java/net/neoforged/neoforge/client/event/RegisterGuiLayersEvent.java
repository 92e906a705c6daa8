// Stand-in for NeoForge 21.1: net.neoforged.neoforge.client.event.RegisterGuiLayersEvent (GUI layers by id, placed among the others).
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

    public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) { this.layers = layers; }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++) if (layers.get(i).getKey().equals(id)) return i;
        throw new IllegalArgumentException("Unknown GUI layer " + id);
    }

    private void insert(int index, ResourceLocation id, LayeredDraw.Layer layer) {
        for (Map.Entry<ResourceLocation, LayeredDraw.Layer> e : layers)
            if (e.getKey().equals(id)) throw new IllegalArgumentException("GUI layer already registered: " + id);
        layers.add(index, Map.entry(id, layer));
    }

    public void registerBelowAll(ResourceLocation id, LayeredDraw.Layer layer) { insert(0, id, layer); }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { insert(layers.size(), id, layer); }

    public void registerBelow(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) { insert(indexOf(other), id, layer); }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) { insert(indexOf(other) + 1, id, layer); }
}
