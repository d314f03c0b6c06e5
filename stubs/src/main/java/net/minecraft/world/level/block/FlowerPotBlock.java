// Stand-in for Minecraft's FlowerPotBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class FlowerPotBlock extends Block {
    public FlowerPotBlock(Properties properties) {
        super(properties);
    }
}
