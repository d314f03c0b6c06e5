// Stand-in for Minecraft's VegetationBlock: the base of plants such as short grass.
package net.minecraft.world.level.block;

public class VegetationBlock extends Block {
    public VegetationBlock(Properties properties) {
        super(properties);
    }
}
