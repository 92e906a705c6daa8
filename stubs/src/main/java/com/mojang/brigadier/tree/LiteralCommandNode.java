// Stand-in for Brigadier: com.mojang.brigadier.tree.LiteralCommandNode (only the members the mod calls).
package com.mojang.brigadier.tree;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LiteralCommandNode<S> {
    protected LiteralCommandNode() {}
}
