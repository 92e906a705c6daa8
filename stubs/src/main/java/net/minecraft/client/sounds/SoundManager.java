// Stand-in for Minecraft 1.21.1: net.minecraft.client.sounds.SoundManager (only the members the mod calls).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    /** How long a one-shot sound counts as playing, in ticks (no audio data tells its length). */
    private static final int ONE_SHOT_TICKS = 40;
    private final Map<SoundInstance, Integer> playing = new HashMap<>();
    private final List<SoundInstance> order = new ArrayList<>();

    public SoundManager() {}

    public void play(SoundInstance sound) {
        if (sound.getVolume() <= 0 && !(sound instanceof TickableSoundInstance) || playing.containsKey(sound)) return;
        if (sound instanceof TickableSoundInstance t && t.isStopped()) return;
        playing.put(sound, -sound.getDelay());
        order.add(sound);
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
        order.remove(sound);
    }

    public void stop() {
        playing.clear();
        order.clear();
    }

    public boolean isActive(SoundInstance sound) { return playing.containsKey(sound); }

    public void tick() {
        for (SoundInstance s : new ArrayList<>(order)) {
            if (!playing.containsKey(s)) continue;
            int age = playing.merge(s, 1, Integer::sum);
            if (age <= 0) continue;
            if (s instanceof TickableSoundInstance t) {
                t.tick();
                if (t.isStopped()) stop(s);
            }
            if (!s.isLooping() && age > ONE_SHOT_TICKS) stop(s);
        }
    }

    /** What is playing, oldest first (for the debug screen). */
    public List<SoundInstance> getPlaying() { return List.copyOf(order); }
}
