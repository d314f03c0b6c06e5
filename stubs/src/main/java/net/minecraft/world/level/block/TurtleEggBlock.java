// Stand-in for Minecraft's TurtleEggBlock; none is registered here.
package net.minecraft.world.level.block;

public class TurtleEggBlock extends Block {
}
