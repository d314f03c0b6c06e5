// Stand-in for Minecraft's GrowingPlantBlock; none is registered here.
package net.minecraft.world.level.block;

public class GrowingPlantBlock extends Block {
}
