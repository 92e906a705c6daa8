// Stand-in for Authlib: com.mojang.authlib.GameProfile (only the members the mod calls).
package com.mojang.authlib;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class GameProfile {
    public GameProfile(UUID id, String name) {}
    protected GameProfile() {}
}
