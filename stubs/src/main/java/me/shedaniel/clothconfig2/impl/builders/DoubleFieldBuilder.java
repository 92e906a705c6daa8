// Stand-in for Cloth Config: me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder (only the members the mod calls).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import net.minecraft.network.chat.Component;

public class DoubleFieldBuilder {
    private final Component fieldName;
    private final double value;
    private double min = -Double.MAX_VALUE, max = Double.MAX_VALUE;
    private Consumer<Double> saveConsumer;
    private Component[] tooltip;

    public DoubleFieldBuilder(Component fieldName, double value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    /**
     * The default is dropped here, so the entry gets no reset button; Cloth Config keeps it for
     * the entry's Reset button.
     */
    public DoubleFieldBuilder setDefaultValue(double defaultValue) { return this; }

    public DoubleFieldBuilder setMin(double min) {
        this.min = min;
        return this;
    }

    public DoubleFieldBuilder setMax(double max) {
        this.max = max;
        return this;
    }

    public DoubleFieldBuilder setSaveConsumer(Consumer<Double> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public DoubleFieldBuilder setTooltip(Component... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public DoubleListEntry build() { return new DoubleListEntry(fieldName, value, min, max, saveConsumer, tooltip); }
}
