// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid("minecraft:empty", 0, () -> Blocks.AIR);
    public static final Fluid WATER = new Fluid("minecraft:water", 5, () -> Blocks.WATER);
    public static final Fluid LAVA = new Fluid("minecraft:lava", 30, () -> Blocks.LAVA);

    private Fluids() {}
}
