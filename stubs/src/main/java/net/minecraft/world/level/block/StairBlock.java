// Stand-in for Minecraft's StairBlock: a half slab with raised quarters; facing, half and shape stay as set.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public StairBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.HALF, Half.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.HALF, BlockStateProperties.STAIRS_SHAPE,
                BlockStateProperties.WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean bottom = state.getValue(BlockStateProperties.HALF) == Half.BOTTOM;
        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        Direction right = facing.getClockWise();
        StairsShape shape = state.getValue(BlockStateProperties.STAIRS_SHAPE);
        VoxelShape result = bottom ? SlabBlock.BOTTOM : SlabBlock.TOP;
        for (int qx = 0; qx < 2; qx++) {
            for (int qz = 0; qz < 2; qz++) {
                boolean back = on(facing, qx, qz);
                boolean raised = switch (shape) {
                    case STRAIGHT -> back;
                    case INNER_RIGHT -> back || on(right, qx, qz);
                    case INNER_LEFT -> back || on(right.getOpposite(), qx, qz);
                    case OUTER_RIGHT -> back && on(right, qx, qz);
                    case OUTER_LEFT -> back && on(right.getOpposite(), qx, qz);
                };
                if (raised) {
                    double y = bottom ? 0.5 : 0;
                    result = Shapes.or(result, Shapes.box(qx * 0.5, y, qz * 0.5, qx * 0.5 + 0.5, y + 0.5, qz * 0.5 + 0.5));
                }
            }
        }
        return result;
    }

    /** Whether the quarter (qx, qz) lies on the side of the block that {@code side} points to. */
    private static boolean on(Direction side, int qx, int qz) {
        return side.x != 0 ? qx == (side.x + 1) / 2 : qz == (side.z + 1) / 2;
    }
}
