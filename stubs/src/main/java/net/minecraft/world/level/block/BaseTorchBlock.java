// Stand-in for Minecraft's BaseTorchBlock; none is registered here.
package net.minecraft.world.level.block;

public class BaseTorchBlock extends Block {
}
