// Stand-in for Minecraft's BaseCoralPlantTypeBlock: coral that may hold water, and lives only beside water.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BaseCoralPlantTypeBlock extends Block {
    public BaseCoralPlantTypeBlock(Properties properties) {
        super(properties.noCollision());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.WATERLOGGED);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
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
