package pgc.toilet.real.tracker;

import net.minecraft.core.BlockPos;

/**
 * Accessor interface for the toilet state flags and plunger target
 * attached to an object.
 */
public interface SoiledHolder {
    /**
     * The pgctoilet$ prefix keeps these methods from clashing with other members of whatever class
     * implements them.
     */
    boolean pgctoilet$isSoiled();

    void pgctoilet$setSoiled(boolean soiled);

    boolean pgctoilet$isWet();

    void pgctoilet$setWet(boolean wet);

    boolean pgctoilet$isRelieving();

    void pgctoilet$setRelieving(boolean relieving);

    boolean pgctoilet$isStruggling();

    void pgctoilet$setStruggling(boolean struggling);

    BlockPos pgctoilet$getPlungerTarget();

    void pgctoilet$setPlungerTarget(BlockPos target);
}
