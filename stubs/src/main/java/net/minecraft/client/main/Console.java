// Stand-in for Minecraft 1.21.1: the console, the stand-in's keyboard and mouse (lines read on standard input, run on the game thread).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Console {
    private static final ConcurrentLinkedQueue<String> LINES = new ConcurrentLinkedQueue<>();
    private static final java.util.List<KeyMapping> RELEASE = new java.util.ArrayList<>();
    private static int waiting;

    private Console() {}

    /** Reads standard input on its own thread; at its end the game keeps running (stop it with {@code quit}). */
    public static void start() {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) LINES.add(line);
            } catch (Exception ignored) {
            }
        }, "Console");
        reader.setDaemon(true);
        reader.start();
    }

    /** Queues a line as if typed. */
    public static void type(String line) { LINES.add(line); }

    public static boolean idle() { return LINES.isEmpty() && waiting == 0; }

    /** Each client tick: releases last tick's presses, then runs lines until a wait. */
    public static void tick(Minecraft mc) {
        RELEASE.forEach(k -> k.setDown(false));
        RELEASE.clear();
        if (waiting > 0 && --waiting > 0) return;
        for (String line; waiting == 0 && (line = LINES.poll()) != null; ) {
            try {
                run(mc, line.trim());
            } catch (Exception e) {
                System.out.println("[CONSOLE] " + line + ": " + e);
            }
        }
    }

    private static void run(Minecraft mc, String line) throws Exception {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "" -> {}
            case "wait" -> waiting = Integer.parseInt(a[1]);
            case "look" -> {
                Vec3 eye = mc.player.getEyePosition();
                double dx = Double.parseDouble(a[1]) - eye.x, dy = Double.parseDouble(a[2]) - eye.y, dz = Double.parseDouble(a[3]) - eye.z;
                mc.player.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
                mc.player.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
            }
            case "key", "press" -> {
                KeyMapping key = key(mc, a[1]);
                boolean down = a[0].equals("press") || a[2].equals("down");
                if (down) key.click();
                else key.setDown(false);
                if (a[0].equals("press")) RELEASE.add(key);
            }
            case "mouse" -> {
                double x = Double.parseDouble(a[2]), y = Double.parseDouble(a[3]);
                if (a[1].equals("click")) {
                    mc.screen.mouseClicked(x, y, 0);
                    if (mc.screen != null) mc.screen.mouseReleased(x, y, 0);
                } else {
                    double x2 = Double.parseDouble(a[4]), y2 = Double.parseDouble(a[5]);
                    mc.screen.mouseClicked(x, y, 0);
                    if (mc.screen != null) mc.screen.mouseDragged(x2, y2, 0, x2 - x, y2 - y);
                    if (mc.screen != null) mc.screen.mouseReleased(x2, y2, 0);
                }
            }
            case "type" -> {
                int code = InputConstants.keyCode(a[1]);
                if (!mc.screen.keyPressed(code, 0, 0) && a[1].length() == 1) mc.screen.charTyped(a[1].charAt(0), 0);
            }
            case "modconfig" -> ModList.get().getModContainerById(a[1])
                    .flatMap(c -> c.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(c, mc.screen)))
                    .ifPresentOrElse(mc::setScreen, () -> System.out.println("[CONSOLE] no config screen for " + a[1]));
            case "screenshot" -> {
                File file = new File(mc.gameDirectory, line.substring(line.indexOf(' ') + 1).trim());
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (var image = Screenshot.takeScreenshot(mc.getMainRenderTarget())) {
                    image.writeToFile(file);
                }
            }
            case "debug" -> Debug.print(mc);
            case "quit" -> {
                mc.disconnect();
                mc.stop();
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown console line");
                if (mc.player == null) throw new IllegalStateException("not in a world");
                mc.player.connection.sendCommand(line.substring(1));
            }
        }
    }

    private static KeyMapping key(Minecraft mc, String name) {
        var o = mc.options;
        KeyMapping key = switch (name) {
            case "forward" -> o.keyUp;
            case "back" -> o.keyDown;
            case "left" -> o.keyLeft;
            case "right" -> o.keyRight;
            case "jump" -> o.keyJump;
            case "sneak" -> o.keyShift;
            case "use" -> o.keyUse;
            case "attack" -> o.keyAttack;
            default -> KeyMapping.get(name);
        };
        if (key == null) throw new IllegalArgumentException("unknown key " + name);
        return key;
    }
}
