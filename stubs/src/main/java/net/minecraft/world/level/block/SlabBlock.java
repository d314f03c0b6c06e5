// Stand-in for Minecraft's SlabBlock: a bottom, top or double slab, which may hold water.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final VoxelShape BOTTOM = Shapes.box(0, 0, 0, 1, 0.5, 1);
    public static final VoxelShape TOP = Shapes.box(0, 0.5, 0, 1, 1, 1);

    public SlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.SLAB_TYPE, BlockStateProperties.WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(BlockStateProperties.SLAB_TYPE)) {
            case BOTTOM -> BOTTOM;
            case TOP -> TOP;
            case DOUBLE -> Shapes.block();
        };
    }

    /** A slab already there becomes double; else the clicked face and height choose the half. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState existing = context.getLevel().getBlockState(pos);
        if (existing.is(this)) {
            return existing.setValue(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE).setValue(BlockStateProperties.WATERLOGGED, false);
        }
        Direction face = context.getClickedFace();
        boolean top = face == Direction.DOWN || face.isHorizontal() && upperHalfClicked(context);
        return defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, top ? SlabType.TOP : SlabType.BOTTOM)
                .setValue(BlockStateProperties.WATERLOGGED, context.getLevel().getBlockState(pos).getFluidState().getType() == Fluids.WATER);
    }

    /** The same slab fills a single slab when clicked on its open side. */
    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        SlabType type = state.getValue(BlockStateProperties.SLAB_TYPE);
        if (type == SlabType.DOUBLE || !context.getItemInHand().is(asItem())) {
            return false;
        }
        Direction open = type == SlabType.BOTTOM ? Direction.UP : Direction.DOWN;
        Direction face = context.getClickedFace();
        // Minecraft checks the face only when the slab itself is clicked; placing from a
        // neighbouring block into this space fills any single slab there, while here the face rule
        // always applies.
        return face == open || face.isHorizontal() && upperHalfClicked(context) == (type == SlabType.BOTTOM);
    }

    private static boolean upperHalfClicked(BlockPlaceContext context) {
        double y = context.getClickLocation().y;
        return y - Math.floor(y) > 0.5;
    }
}
