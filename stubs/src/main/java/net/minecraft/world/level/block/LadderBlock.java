// Stand-in for Minecraft's LadderBlock; none is registered here.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
}
