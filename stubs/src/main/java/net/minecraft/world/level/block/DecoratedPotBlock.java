// Stand-in for Minecraft's DecoratedPotBlock; none is registered here.
package net.minecraft.world.level.block;

public class DecoratedPotBlock extends Block {
}
