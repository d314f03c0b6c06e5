// Stand-in for Minecraft's BellBlock; none is registered here.
package net.minecraft.world.level.block;

public class BellBlock extends Block {
}
