// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.ConfigBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.ConfigBuilderImpl;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public interface ConfigBuilder {
    static ConfigBuilder create() { return new ConfigBuilderImpl(); }

    ConfigBuilder setParentScreen(Screen parent);

    ConfigBuilder setTitle(Component title);

    ConfigBuilder setSavingRunnable(Runnable savingRunnable);

    ConfigCategory getOrCreateCategory(Component categoryKey);

    default ConfigEntryBuilder entryBuilder() { return ConfigEntryBuilder.create(); }

    Screen build();
}
