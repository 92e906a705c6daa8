// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.AbstractSliderButton (only the members the mod calls).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractSliderButton extends AbstractWidget {
    public AbstractSliderButton(int p0, int p1, int p2, int p3, Component p4, double p5) {}
    protected double value;
    protected abstract void applyValue();
    protected abstract void updateMessage();
    protected AbstractSliderButton() {}
}
