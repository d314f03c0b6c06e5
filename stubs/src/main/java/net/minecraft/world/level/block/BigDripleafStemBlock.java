// Stand-in for Minecraft's BigDripleafStemBlock; none is registered here.
package net.minecraft.world.level.block;

public class BigDripleafStemBlock extends Block {
}
