// Stand-in for DataFixerUpper: com.mojang.datafixers.types.Type (only the members the mod calls).
package com.mojang.datafixers.types;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Type<A> {
    protected Type() {}
}
