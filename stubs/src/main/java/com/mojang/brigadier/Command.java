// Stand-in for Brigadier: com.mojang.brigadier.Command (only the members the mod calls).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Command<S> {
    int run(CommandContext<S> p0) throws CommandSyntaxException;
}
