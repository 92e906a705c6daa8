// Stand-in for Brigadier: com.mojang.brigadier.context.CommandContext (only the members the mod calls).
package com.mojang.brigadier.context;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CommandContext<S> {
    public S getSource() { return null; }
    protected CommandContext() {}
}
