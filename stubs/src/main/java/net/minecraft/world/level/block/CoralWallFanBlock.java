// Stand-in for Minecraft's CoralWallFanBlock: a living coral fan on a wall that dies, on its tick, out of water.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CoralWallFanBlock extends BaseCoralPlantTypeBlock {
    private final Block deadBlock;

    public CoralWallFanBlock(Block deadBlock, int height, Properties properties) {
        super(height, properties);
        this.deadBlock = deadBlock;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!scanForWater(state, level, pos)) {
            level.setBlock(pos, deadBlock.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, false), 2);
        }
    }
}
