// Stand-in for Minecraft's Block: a block type with its states, item and drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;
    /** Every block state, by its numeric id. */
    public static final List<BlockState> BLOCK_STATE_REGISTRY = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    /** The properties the block itself declares, before any mod adds one. */
    public final List<Property<?>> ownProperties;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        ownProperties = builder.properties();
        stateDefinition = builder.create(Block::defaultBlockState, BlockState::new);
        defaultState = stateDefinition.any();
    }

    /** For the block classes the stand-in names but never registers. */
    protected Block() {
        this(Properties.of());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, Player placer, ItemStack stack) {
    }

    public static int getId(BlockState state) {
        return BLOCK_STATE_REGISTRY.indexOf(state);
    }

    public static BlockState stateById(int id) {
        // An id outside the list throws here, where Minecraft gives air's default state.
        return BLOCK_STATE_REGISTRY.get(id);
    }

    /** The block's own item, one. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Player player, ItemStack tool) {
        // The block's own item, one of it, whatever the tool, player or block entity, where
        // Minecraft rolls the block's loot table.
        Item item = state.getBlock().asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Only prints, where Minecraft spawns an item entity in the world.
        level.print("drop " + stack + " at " + pos);
    }

    public static boolean isShapeFullBlock(VoxelShape shape) {
        return !Shapes.joinIsNotEmpty(Shapes.block(), shape, BooleanOp.NOT_SAME);
    }

    @Override
    public String toString() {
        // Just the id, where Minecraft wraps it as Block{id}.
        return properties.id().identifier().toString();
    }
}
