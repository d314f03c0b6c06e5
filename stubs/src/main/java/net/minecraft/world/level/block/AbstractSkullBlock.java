// Stand-in for Minecraft's AbstractSkullBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AbstractSkullBlock extends Block {
    public AbstractSkullBlock(Properties properties) {
        super(properties);
    }
}
