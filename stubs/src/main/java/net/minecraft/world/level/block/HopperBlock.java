// Stand-in for Minecraft's HopperBlock; none is registered here.
package net.minecraft.world.level.block;

public class HopperBlock extends Block {
}
