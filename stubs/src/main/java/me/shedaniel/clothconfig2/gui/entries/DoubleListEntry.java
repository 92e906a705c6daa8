// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.entries.DoubleListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DoubleListEntry extends AbstractConfigListEntry {
    protected DoubleListEntry() {}
}
