// Stand-in for Minecraft's RodBlock; none is registered here.
package net.minecraft.world.level.block;

public class RodBlock extends Block {
}
