// Stand-in for Minecraft's SpeleothemBlock; none is registered here.
package net.minecraft.world.level.block;

public class SpeleothemBlock extends Block {
}
