// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.AbstractConfigListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractConfigListEntry<T> {
    protected AbstractConfigListEntry() {}
}
