// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.inventory.InventoryScreen (only the members the mod calls).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class InventoryScreen extends Screen {
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics p0, int p1, int p2, int p3, int p4, int p5, float p6, float p7, float p8, LivingEntity p9) {}
    protected InventoryScreen() {}
}
