// Stand-in for Minecraft's BaseCoralPlantTypeBlock: coral that may hold water; as it is, a dead coral.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BaseCoralPlantTypeBlock extends Block {
    /** A plant is 15 pixels high, a fan 4. */
    private final VoxelShape shape;

    public BaseCoralPlantTypeBlock(int height, Properties properties) {
        super(properties.noCollision());
        // One box for every state, with no facing, so wall fans built on this class lack the
        // per-facing shapes of Minecraft's wall fans.
        shape = Shapes.box(2 / 16.0, 0, 2 / 16.0, 14 / 16.0, height / 16.0, 14 / 16.0);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    protected static boolean scanForWater(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.getValue(BlockStateProperties.WATERLOGGED)) {
            return true;
        }
        for (Direction direction : Direction.values()) {
            if (level.getBlockState(pos.relative(direction)).getFluidState().getType() == Fluids.WATER) {
                return true;
            }
        }
        return false;
    }
}
