// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.player.Player (only the members the mod calls).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Player extends LivingEntity {
    public GameProfile getGameProfile() { return null; }
    public Inventory getInventory() { return null; }
    public ItemCooldowns getCooldowns() { return null; }
    public boolean isCreative() { return false; }
    public boolean addItem(ItemStack p0) { return false; }
    public boolean isLocalPlayer() { return false; }
    public void displayClientMessage(Component p0, boolean p1) {}
    protected void defineSynchedData(SynchedEntityData.Builder p0) {}
    protected Player() {}
    public boolean canEat(boolean alwaysEdible) { return alwaysEdible || isCreative(); }
}
