// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.BooleanProperty (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected BooleanProperty(String name) { super(name, Boolean.class); }
    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
    public List<Boolean> getPossibleValues() { return VALUES; }
    public String getName(Boolean value) { return value.toString(); }
}
