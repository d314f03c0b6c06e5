// Stand-in for Minecraft's RodBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class RodBlock extends Block {
    public RodBlock(Properties properties) {
        super(properties);
    }
}
