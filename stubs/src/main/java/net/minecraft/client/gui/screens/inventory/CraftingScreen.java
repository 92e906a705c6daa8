// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.inventory.CraftingScreen (only the members the mod calls).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CraftingScreen extends Screen {
    public CraftingScreen(CraftingMenu p0, Inventory p1, Component p2) {}
    protected CraftingScreen() {}
}
