// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.blockentity.BlockEntityRenderer (only the members the mod calls).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface BlockEntityRenderer<T extends BlockEntity> {
}
