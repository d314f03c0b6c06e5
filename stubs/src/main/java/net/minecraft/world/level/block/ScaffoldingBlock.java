// Stand-in for Minecraft's ScaffoldingBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class ScaffoldingBlock extends Block {
    public ScaffoldingBlock(Properties properties) {
        super(properties);
    }
}
