// Stand-in for Minecraft's FlowerPotBlock; none is registered here.
package net.minecraft.world.level.block;

public class FlowerPotBlock extends Block {
}
