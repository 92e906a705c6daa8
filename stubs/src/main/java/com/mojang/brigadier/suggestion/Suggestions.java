// Stand-in for Brigadier: com.mojang.brigadier.suggestion.Suggestions (only the members the mod calls).
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Suggestions {
    protected Suggestions() {}
}
