// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.ConfigEntryBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ConfigEntryBuilder {
    default BooleanToggleBuilder startBooleanToggle(Component p0, boolean p1) { return null; }
    default DoubleFieldBuilder startDoubleField(Component p0, double p1) { return null; }
}
