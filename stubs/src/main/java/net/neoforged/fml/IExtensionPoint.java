// Stand-in for NeoForge FML: net.neoforged.fml.IExtensionPoint (only the members the mod calls).
package net.neoforged.fml;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface IExtensionPoint {
}
