// Stand-in for Minecraft's IronBarsBlock; none is registered here.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
}
