// Stand-in for Minecraft's TrapDoorBlock; none is registered here.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block {
}
