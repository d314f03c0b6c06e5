// Stand-in for Minecraft's SignBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class SignBlock extends Block {
    public SignBlock(Properties properties) {
        super(properties);
    }
}
