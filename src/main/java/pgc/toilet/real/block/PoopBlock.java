package pgc.toilet.real.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A poop pile. Stepping on it squashes it flat and slows whoever stepped on it.
 */
public class PoopBlock extends Block {
    public static final BooleanProperty SQUASHED = BooleanProperty.create("squashed");

    public PoopBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(SQUASHED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SQUASHED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Boxes are in pixels. The pile is 8 high, below the 0.6 a walking player steps up, and
        // a squashed pile is wider and 3 high.
        return state.getValue(SQUASHED)
                ? Block.box(2, 0, 2, 14, 3, 14)
                : Block.box(3, 0, 3, 13, 8, 13);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Only the server changes the block and applies the effect; clients get both synced.
        if (!level.isClientSide()) {
            if (!state.getValue(SQUASHED)) {
                level.setBlock(pos, state.setValue(SQUASHED, true), Block.UPDATE_ALL);
            }
            // Slowness I for 40 ticks (2 s), renewed while the entity keeps stepping on it.
            if (entity instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0));
            }
        }
        super.stepOn(level, pos, state, entity);
    }
}
