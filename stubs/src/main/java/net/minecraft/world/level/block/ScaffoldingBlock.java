// Stand-in for Minecraft's ScaffoldingBlock; none is registered here.
package net.minecraft.world.level.block;

public class ScaffoldingBlock extends Block {
}
