// Stand-in for Minecraft's BlockHitResult: where a ray or click met a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos) {
        this.location = location;
        this.direction = direction;
        this.pos = pos;
    }

    public BlockHitResult withPosition(BlockPos pos) {
        return new BlockHitResult(location, direction, pos);
    }

    public Vec3 getLocation() {
        return location;
    }

    public Direction getDirection() {
        return direction;
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
