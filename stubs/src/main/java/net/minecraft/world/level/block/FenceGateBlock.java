// Stand-in for Minecraft's FenceGateBlock; none is registered here.
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
}
