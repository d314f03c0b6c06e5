// Stand-in for Minecraft's BambooStalkBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BambooStalkBlock extends Block {
    public BambooStalkBlock(Properties properties) {
        super(properties);
    }
}
