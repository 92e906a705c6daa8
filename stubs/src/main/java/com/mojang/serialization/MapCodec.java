// Stand-in for DataFixerUpper: com.mojang.serialization.MapCodec (only the members the mod calls).
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class MapCodec<A> {
    protected MapCodec() {}
}
