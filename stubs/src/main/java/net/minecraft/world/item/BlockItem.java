// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.BlockItem (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }
    public Block getBlock() { return block; }
    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        InteractionResult result = place(new BlockPlaceContext(ctx));
        if (result.consumesAction() || !ctx.getItemInHand().has(net.minecraft.core.component.DataComponents.FOOD) || ctx.getPlayer() == null) return result;
        InteractionResult eat = use(ctx.getLevel(), ctx.getPlayer(), ctx.getHand()).getResult();
        return eat == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : eat;
    }

    /** Places the block: the state for placement, room and survival checked, set, then setPlacedBy. */
    public InteractionResult place(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(ctx);
        if (state == null || !canPlace(ctx, state)) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        if (!level.setBlock(pos, state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
        BlockState placed = level.getBlockState(pos);
        // Unlike the game, the stack's block entity data and block state properties are not copied
        // onto the placed block, and no placement advancement is triggered.
        if (placed.is(block)) block.setPlacedBy(level, pos, placed, player, stack);
        SoundType sound = placed.getSoundType();
        level.playSound(player, pos, sound.getPlaceSound(), net.minecraft.sounds.SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        // The game also sends a block-place game event here; this stub sends none.
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
    protected boolean canPlace(BlockPlaceContext ctx, BlockState state) {
        Player player = ctx.getPlayer();
        CollisionContext cc = player == null ? CollisionContext.empty() : CollisionContext.of(player);
        if (!state.canSurvive(ctx.getLevel(), ctx.getClickedPos())) return false;
        var shape = state.getCollisionShape(ctx.getLevel(), ctx.getClickedPos(), cc).move(ctx.getClickedPos().getX(), ctx.getClickedPos().getY(), ctx.getClickedPos().getZ());
        return shape.isEmpty() || ctx.getLevel().getEntities(null, shape.bounds(), e -> !e.isSpectator() && !e.isPassenger() && e.isPickable()).isEmpty();
    }
}
