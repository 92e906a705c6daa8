// Stand-in for Minecraft 1.21.1: net.minecraft.commands.arguments.selector.EntitySelector.
package net.minecraft.commands.arguments.selector;

public class EntitySelector {
}
