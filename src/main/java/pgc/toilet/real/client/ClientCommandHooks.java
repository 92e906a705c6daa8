/*
 * Entry points that command handling calls on the client. Opening the animation studio and
 * starting or stopping the autotest are queued with Minecraft.execute, so they run on the client
 * thread; the status query reads AutoTestRunner directly on the caller's thread.
 */
package pgc.toilet.real.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.client.test.AutoTestRunner;

/**
 * Client-side implementations of the mod's commands.
 * Screen and autotest actions are queued on the client thread via Minecraft.execute().
 */
@OnlyIn(Dist.CLIENT)
public final class ClientCommandHooks {
    private ClientCommandHooks() {}

    public static void openStudio(int tab, String anim) {
        Minecraft mc = Minecraft.getInstance();
        mc.execute(() -> mc.setScreen(new AnimationStudioScreen(null, tab, anim)));
    }

    public static void autotestStart() {
        Minecraft.getInstance().execute(AutoTestRunner::start);
    }

    public static void autotestStop() {
        Minecraft.getInstance().execute(AutoTestRunner::stop);
    }

    public static String autotestStatus() {
        return AutoTestRunner.getStatus();
    }
}
