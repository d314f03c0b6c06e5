// Stand-in for Minecraft's BaseTorchBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BaseTorchBlock extends Block {
    public BaseTorchBlock(Properties properties) {
        super(properties);
    }
}
