// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.ConfigCategory (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import java.util.List;
import net.minecraft.network.chat.Component;

public interface ConfigCategory {
    Component getCategoryKey();

    List<AbstractConfigListEntry<?>> getEntries();

    @SuppressWarnings("rawtypes")
    default ConfigCategory addEntry(AbstractConfigListEntry entry) {
        getEntries().add(entry);
        return this;
    }
}
