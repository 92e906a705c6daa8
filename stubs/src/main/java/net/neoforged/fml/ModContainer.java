// Stand-in for NeoForge FML: net.neoforged.fml.ModContainer (only the members the mod calls).
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.neoforged.bus.api.IEventBus;

public abstract class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    /**
     * Built from an id and a bus here, while NeoForge builds a container from the mod's metadata.
     */
    protected ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }

    public IEventBus getEventBus() { return eventBus; }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> type, T point) { extensions.put(type, point); }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensions.get(type))); }
}
