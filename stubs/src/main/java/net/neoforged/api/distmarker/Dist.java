// Stand-in for NeoForge: net.neoforged.api.distmarker.Dist (only the members the mod calls).
package net.neoforged.api.distmarker;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
