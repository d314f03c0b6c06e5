// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.x, y + direction.y, z + direction.z);
    }

    public BlockPos below() {
        return relative(Direction.DOWN);
    }

    public BlockPos above() {
        return relative(Direction.UP);
    }

    @Override
    public String toString() {
        // Minecraft prints BlockPos{x=1, y=2, z=3}, but this stub prints 1 2 3.
        return x + " " + y + " " + z;
    }
}
