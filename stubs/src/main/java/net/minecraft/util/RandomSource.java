// Stand-in for Minecraft 1.21.1: net.minecraft.util.RandomSource (only the members the mod calls).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    long nextLong();
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();

    /**
     * Seeds from System.nanoTime, unlike the game, which seeds from
     * RandomSupport.generateUniqueSeed.
     */
    static RandomSource create() { return create(System.nanoTime()); }
    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public long nextLong() { return r.nextLong(); }
            public int nextInt(int bound) { return r.nextInt(bound); }
            public float nextFloat() { return r.nextFloat(); }
            public double nextDouble() { return r.nextDouble(); }
            public boolean nextBoolean() { return r.nextBoolean(); }
            public double nextGaussian() { return r.nextGaussian(); }
        };
    }
}
