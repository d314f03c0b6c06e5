// Stand-in for Minecraft's AbstractBannerBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AbstractBannerBlock extends Block {
    public AbstractBannerBlock(Properties properties) {
        super(properties);
    }
}
