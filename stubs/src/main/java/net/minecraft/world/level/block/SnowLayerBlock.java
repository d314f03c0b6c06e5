// Stand-in for Minecraft's SnowLayerBlock: 1 to 8 layers of snow, two pixels each.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SnowLayerBlock extends Block {
    public static final IntegerProperty LAYERS = BlockStateProperties.LAYERS;
    private static final VoxelShape TOP_FACE = Shapes.box(0, 15 / 16.0, 0, 1, 1, 1);

    public SnowLayerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LAYERS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.box(0, 0, 0, 1, state.getValue(LAYERS) * 2 / 16.0, 1);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.box(0, 0, 0, 1, (state.getValue(LAYERS) - 1) * 2 / 16.0, 1);
    }

    /** Snow needs a full top face under it. */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Minecraft also refuses ice or barriers below and allows honey, soul sand or 8-layer
        // snow.
        VoxelShape below = level.getBlockState(pos.below()).getCollisionShape(level, pos.below());
        return !Shapes.joinIsNotEmpty(TOP_FACE, below, BooleanOp.ONLY_FIRST);
    }

    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Only a lone layer gives way; Minecraft also lets held snow add layers below 8.
        return state.getValue(LAYERS) == 1;
    }
}
