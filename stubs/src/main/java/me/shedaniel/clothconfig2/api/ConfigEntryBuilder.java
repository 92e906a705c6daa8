// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.ConfigEntryBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import net.minecraft.network.chat.Component;

public interface ConfigEntryBuilder {
    static ConfigEntryBuilder create() { return new ConfigEntryBuilder() {}; }

    default BooleanToggleBuilder startBooleanToggle(Component fieldName, boolean value) { return new BooleanToggleBuilder(fieldName, value); }

    default DoubleFieldBuilder startDoubleField(Component fieldName, double value) { return new DoubleFieldBuilder(fieldName, value); }
}
