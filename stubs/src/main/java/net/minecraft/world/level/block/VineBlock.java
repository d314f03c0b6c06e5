// Stand-in for Minecraft's VineBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(Properties properties) {
        super(properties);
    }
}
