// Stand-in for Minecraft's BigDripleafBlock; none is registered here.
package net.minecraft.world.level.block;

public class BigDripleafBlock extends Block {
}
