// Stand-in for Minecraft 1.21.1: net.minecraft.client.CameraType (only the members the mod calls).
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;
}
