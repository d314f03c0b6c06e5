// Stand-in for Minecraft's FluidState: here always a fluid's source, or no fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return !isEmpty();
    }

    /** The block this fluid stands as on its own. */
    public BlockState createLegacyBlock() {
        return isEmpty() ? Blocks.AIR.defaultBlockState() : type.block.get().defaultBlockState();
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : type + " source";
    }
}
