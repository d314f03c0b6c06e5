// Stand-in for Minecraft's AbstractCauldronBlock; none is registered here.
package net.minecraft.world.level.block;

public class AbstractCauldronBlock extends Block {
}
