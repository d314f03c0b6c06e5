// Stand-in for Minecraft's BellBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BellBlock extends Block {
    public BellBlock(Properties properties) {
        super(properties);
    }
}
