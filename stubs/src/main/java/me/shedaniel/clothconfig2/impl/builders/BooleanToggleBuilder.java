// Stand-in for Cloth Config: me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BooleanToggleBuilder {
    public BooleanListEntry build() { return null; }
    public BooleanToggleBuilder setDefaultValue(boolean p0) { return null; }
    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> p0) { return null; }
    protected BooleanToggleBuilder() {}
}
