// Stand-in for NeoForge: net.neoforged.neoforge.client.gui.IConfigScreenFactory (only the members the mod calls).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.IExtensionPoint;
import net.neoforged.fml.ModContainer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface IConfigScreenFactory extends IExtensionPoint {
    Screen createScreen(ModContainer p0, Screen p1);
}
