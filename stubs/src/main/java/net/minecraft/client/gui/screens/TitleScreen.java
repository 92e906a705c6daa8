// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.TitleScreen (only the members the mod calls).
package net.minecraft.client.gui.screens;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class TitleScreen extends Screen {
    protected TitleScreen() {}
}
