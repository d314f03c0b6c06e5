// Stand-in for Minecraft's AbstractCauldronBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AbstractCauldronBlock extends Block {
    public AbstractCauldronBlock(Properties properties) {
        super(properties);
    }
}
