// Stand-in for Minecraft's Fluid: a fluid type with its source state and tick delay.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

public class Fluid {
    private final String name;
    private final int tickDelay;
    final Supplier<Block> block;
    private final FluidState source;

    Fluid(String name, int tickDelay, Supplier<Block> block) {
        this.name = name;
        this.tickDelay = tickDelay;
        this.block = block;
        this.source = new FluidState(this);
    }

    public FluidState getSource(boolean falling) {
        // Ignores falling, which Minecraft's flowing fluids store in the returned source state.
        return source;
    }

    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }

    @Override
    public String toString() {
        return name;
    }
}
