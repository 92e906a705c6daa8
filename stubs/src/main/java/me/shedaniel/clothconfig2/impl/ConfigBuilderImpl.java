// Stand-in for Cloth Config: me.shedaniel.clothconfig2.impl.ConfigBuilderImpl (keeps the categories in order).
package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilderImpl implements ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title = Component.translatable("text.cloth-config.config");
    private Runnable savingRunnable;

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component key) {
        return categories.computeIfAbsent(key.getString(), k -> new ConfigCategory() {
            private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

            public Component getCategoryKey() { return key; }

            public List<AbstractConfigListEntry<?>> getEntries() { return entries; }
        });
    }

    public Screen build() { return new ClothConfigScreen(parent, title, new ArrayList<>(categories.values()), savingRunnable); }
}
