// Stand-in for Minecraft's BlockStateProperties: the shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /**
     * Values are listed north, south, west, east here, but Minecraft lists horizontal facing
     * north, east, south, west.
     */
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class,
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final EnumProperty<Half> HALF = EnumProperty.create("half", Half.class);
    public static final EnumProperty<StairsShape> STAIRS_SHAPE = EnumProperty.create("shape", StairsShape.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
    public static final BooleanProperty OPEN = new BooleanProperty("open");
    public static final BooleanProperty DOWN = new BooleanProperty("down");
    public static final IntegerProperty LAYERS = new IntegerProperty("layers", 1, 8);

    private BlockStateProperties() {}
}
