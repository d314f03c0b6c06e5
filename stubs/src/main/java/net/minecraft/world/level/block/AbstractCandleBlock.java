// Stand-in for Minecraft's AbstractCandleBlock; none is registered here.
package net.minecraft.world.level.block;

public class AbstractCandleBlock extends Block {
}
