// Stand-in for Minecraft's AbstractChestBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AbstractChestBlock extends Block {
    public AbstractChestBlock(Properties properties) {
        super(properties);
    }
}
