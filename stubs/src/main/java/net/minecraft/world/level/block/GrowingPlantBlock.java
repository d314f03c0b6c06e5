// Stand-in for Minecraft's GrowingPlantBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class GrowingPlantBlock extends Block {
    public GrowingPlantBlock(Properties properties) {
        super(properties);
    }
}
