// Stand-in for Minecraft's AbstractSkullBlock; none is registered here.
package net.minecraft.world.level.block;

public class AbstractSkullBlock extends Block {
}
