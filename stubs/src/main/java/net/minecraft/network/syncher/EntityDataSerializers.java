// Stand-in for Minecraft 1.21.1: net.minecraft.network.syncher.EntityDataSerializers (only the members the mod calls).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /**
     * No stream codecs here, so unlike Minecraft's these cannot write or read a value.
     */
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
