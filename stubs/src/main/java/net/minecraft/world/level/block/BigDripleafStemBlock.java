// Stand-in for Minecraft's BigDripleafStemBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BigDripleafStemBlock extends Block {
    public BigDripleafStemBlock(Properties properties) {
        super(properties);
    }
}
