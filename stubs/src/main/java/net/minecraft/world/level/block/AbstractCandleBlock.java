// Stand-in for Minecraft's AbstractCandleBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AbstractCandleBlock extends Block {
    public AbstractCandleBlock(Properties properties) {
        super(properties);
    }
}
