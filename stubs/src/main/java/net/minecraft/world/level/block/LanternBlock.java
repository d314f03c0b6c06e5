// Stand-in for Minecraft's LanternBlock; none is registered here.
package net.minecraft.world.level.block;

public class LanternBlock extends Block {
}
