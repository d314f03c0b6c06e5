// Stand-in for Minecraft's BambooStalkBlock; none is registered here.
package net.minecraft.world.level.block;

public class BambooStalkBlock extends Block {
}
