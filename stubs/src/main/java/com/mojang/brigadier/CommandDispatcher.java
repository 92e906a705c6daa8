// Stand-in for Brigadier: com.mojang.brigadier.CommandDispatcher (only the members the mod calls).
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    public static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {}

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the line (without its slash) against the tree and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        Command<S> command = parse(root, reader, source, args, error);
        if (command == null) throw error[0] != null ? error[0] : CommandSyntaxException.at(reader, UNKNOWN);
        return command.run(new CommandContext<>(source, input, args));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, CommandSyntaxException[] error) {
        if (!reader.canRead()) {
            if (node.getCommand() == null) keep(error, CommandSyntaxException.at(reader, UNKNOWN));
            return node.getCommand();
        }
        if (node != root) reader.skip();
        int start = reader.getCursor();
        boolean onlyLiterals = true;
        // Children are tried in insertion order and the first that reaches a command wins;
        // Brigadier tries a literal matching the next word alone, else every argument, and keeps
        // the best parse.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
                }
                Map<String, Object> sub = new LinkedHashMap<>(args);
                if (!(child instanceof LiteralCommandNode)) sub.put(child.getName(), value);
                Command<S> command = parse(child, reader, source, sub, error);
                if (command != null) {
                    args.putAll(sub);
                    return command;
                }
            } catch (CommandSyntaxException e) {
                if (!(child instanceof LiteralCommandNode)) {
                    onlyLiterals = false;
                    keep(error, e);
                }
            }
        }
        reader.setCursor(start);
        if (onlyLiterals) keep(error, CommandSyntaxException.at(reader, node == root || node.getChildren().isEmpty() ? UNKNOWN : "Incorrect argument for command"));
        return null;
    }

    private static void keep(CommandSyntaxException[] error, CommandSyntaxException e) {
        // Keeping the error at the furthest cursor is this stub's own rule, not Brigadier's.
        if (error[0] == null || e.getCursor() > error[0].getCursor()) error[0] = e;
    }
}
