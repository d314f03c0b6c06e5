// Stand-in for Minecraft's AbstractChestBlock; none is registered here.
package net.minecraft.world.level.block;

public class AbstractChestBlock extends Block {
}
