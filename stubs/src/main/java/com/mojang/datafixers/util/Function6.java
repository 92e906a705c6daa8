// Stand-in for DataFixerUpper: com.mojang.datafixers.util.Function6 (only the members the mod calls).
package com.mojang.datafixers.util;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
    R apply(T1 p0, T2 p1, T3 p2, T4 p3, T5 p4, T6 p5);
}
