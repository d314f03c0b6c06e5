// Stand-in for Minecraft's VineBlock; none is registered here.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
}
