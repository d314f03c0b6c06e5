// Stand-in for Minecraft's DoorBlock: two halves, each taking the other's state on a shape update.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.DOUBLE_BLOCK_HALF, BlockStateProperties.OPEN);
    }

    /** A board three pixels thick on the side away from the facing. */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // OPEN is ignored and there is no hinge, so an open door keeps this board; Minecraft's
        // board swings aside when open.
        double t = 3 / 16.0;
        return switch (state.getValue(BlockStateProperties.HORIZONTAL_FACING)) {
            case EAST -> Shapes.box(0, 0, 0, t, 1, 1);
            case WEST -> Shapes.box(1 - t, 0, 0, 1, 1, 1);
            case SOUTH -> Shapes.box(0, 0, 0, 1, 1, t);
            default -> Shapes.box(0, 0, 1 - t, 1, 1, 1);
        };
    }

    /** A half takes the state of its other half, or goes when that half is gone. */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        DoubleBlockHalf half = state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF);
        // Unlike here, Minecraft also turns a lower half to air on an update from below when
        // nothing sturdy holds it.
        if (directionToNeighbour != (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)) {
            return state;
        }
        if (neighbourState.is(this) && neighbourState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) != half) {
            return neighbourState.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, half);
        }
        return Blocks.AIR.defaultBlockState();
    }
}
