// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.ContainerData (only the members the mod calls).
package net.minecraft.world.inventory;

/** A few ints a menu shows (for a brewing stand: brew time left, fuel). */
public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
