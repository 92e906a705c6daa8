// Stand-in for Brigadier: com.mojang.brigadier.exceptions.CommandSyntaxException (only the members the mod calls).
package com.mojang.brigadier.exceptions;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CommandSyntaxException extends Exception {
    protected CommandSyntaxException() {}
}
