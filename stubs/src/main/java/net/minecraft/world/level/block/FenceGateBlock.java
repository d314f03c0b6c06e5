// Stand-in for Minecraft's FenceGateBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
    public FenceGateBlock(Properties properties) {
        super(properties);
    }
}
