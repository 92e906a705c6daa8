// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.ConfigBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ConfigBuilder {
    default ConfigBuilder setParentScreen(Screen p0) { return null; }
    default ConfigBuilder setSavingRunnable(Runnable p0) { return null; }
    default ConfigBuilder setTitle(Component p0) { return null; }
    default ConfigCategory getOrCreateCategory(Component p0) { return null; }
    default Screen build() { return null; }
    default ConfigEntryBuilder entryBuilder() { return null; }
    static ConfigBuilder create() { return null; }
}
