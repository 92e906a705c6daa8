// Stand-in for Cloth Config: me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder {
    private final Component fieldName;
    private final boolean value;
    private Consumer<Boolean> saveConsumer;

    public BooleanToggleBuilder(Component fieldName, boolean value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    /**
     * The default is dropped here, so the entry gets no reset button; Cloth Config keeps it for
     * the entry's Reset button.
     */
    public BooleanToggleBuilder setDefaultValue(boolean defaultValue) { return this; }

    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public BooleanListEntry build() { return new BooleanListEntry(fieldName, value, saveConsumer); }
}
