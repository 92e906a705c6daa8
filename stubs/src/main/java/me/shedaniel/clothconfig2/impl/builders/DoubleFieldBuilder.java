// Stand-in for Cloth Config: me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DoubleFieldBuilder {
    public DoubleFieldBuilder setDefaultValue(double p0) { return null; }
    public DoubleFieldBuilder setMax(double p0) { return null; }
    public DoubleFieldBuilder setMin(double p0) { return null; }
    public DoubleFieldBuilder setSaveConsumer(Consumer<Double> p0) { return null; }
    public DoubleFieldBuilder setTooltip(Component... p0) { return null; }
    public DoubleListEntry build() { return null; }
    protected DoubleFieldBuilder() {}
}
