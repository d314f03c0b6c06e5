// Stand-in for Minecraft's MultifaceBlock (glow lichen, sculk vein), here with its floor face only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MultifaceBlock extends Block {
    private static final VoxelShape FLOOR = Shapes.box(0, 0, 0, 1, 1 / 16.0, 1);

    public MultifaceBlock(Properties properties) {
        super(properties.noCollision().replaceable());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.DOWN);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(BlockStateProperties.DOWN) ? FLOOR : Shapes.empty();
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // A faceless state survives here and any non-air block holds the floor; Minecraft needs a
        // face, each against a full neighbour face.
        return !state.getValue(BlockStateProperties.DOWN) || !level.getBlockState(pos.below()).isAir();
    }
}
