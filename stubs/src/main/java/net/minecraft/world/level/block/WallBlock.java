// Stand-in for Minecraft's WallBlock; none is registered here.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
}
