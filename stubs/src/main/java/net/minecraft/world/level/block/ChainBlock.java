// Stand-in for Minecraft's ChainBlock; none is registered here.
package net.minecraft.world.level.block;

public class ChainBlock extends Block {
}
