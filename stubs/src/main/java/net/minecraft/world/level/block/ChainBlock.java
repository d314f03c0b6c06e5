// Stand-in for Minecraft's ChainBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class ChainBlock extends Block {
    public ChainBlock(Properties properties) {
        super(properties);
    }
}
