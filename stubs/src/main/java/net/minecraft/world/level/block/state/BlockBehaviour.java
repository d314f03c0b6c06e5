// Stand-in for Minecraft's BlockBehaviour: a block's overridable behaviour, its settings and its states' base.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return state;
    }

    /** Water where the state is waterlogged, else none. */
    protected FluidState getFluidState(BlockState state) {
        boolean water = state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED);
        return (water ? Fluids.WATER : Fluids.EMPTY).getSource(false);
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Minecraft also returns false when the held item is this block's own item; this stub
        // checks only the replaceable flag.
        return properties.replaceable;
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        private ResourceKey<Block> id;
        SoundType soundType = SoundType.STONE;
        boolean hasCollision = true;
        boolean replaceable;
        boolean offset;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties randomOffset() {
            offset = true;
            return this;
        }

        public ResourceKey<Block> id() {
            return id;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private FluidState fluidState = Fluids.EMPTY.getSource(false);

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState asState() {
            return (BlockState) this;
        }

        public void initCache() {
            fluidState = owner.getFluidState(asState());
        }

        public Block getBlock() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean is(TagKey<Block> tag) {
            return BuiltInRegistries.BLOCK.getTag(tag).contains(owner);
        }

        public boolean isAir() {
            return owner instanceof AirBlock;
        }

        public FluidState getFluidState() {
            return fluidState;
        }

        public int getLightEmission() {
            // Always 0 here; Minecraft reads each block's light level from its properties.
            return 0;
        }

        public SoundType getSoundType() {
            return owner.properties.soundType;
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return getShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.getShape(asState(), level, pos, context);
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return getCollisionShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.getCollisionShape(asState(), level, pos, context);
        }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour,
                                      BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            return owner.updateShape(asState(), level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return owner.canSurvive(asState(), level, pos);
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return owner.canBeReplaced(asState(), context);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.tick(asState(), level, pos, random);
        }

        public boolean hasOffsetFunction() {
            return owner.properties.offset;
        }

        /** A fixed sideways offset per position, up to a quarter block each way. */
        public Vec3 getOffset(BlockPos pos) {
            if (!hasOffsetFunction()) {
                return Vec3.ZERO;
            }
            RandomSource random = RandomSource.create(pos.x() * 3129871L ^ pos.z() * 116129781L);
            // The height offset is always 0 and the numbers come from a seeded RandomSource;
            // Minecraft takes them from bits of a position hash and can also lower plants with a
            // vertical offset, such as short grass.
            return new Vec3((random.nextInt(16) / 15.0 - 0.5) * 0.5, 0, (random.nextInt(16) / 15.0 - 0.5) * 0.5);
        }
    }
}
