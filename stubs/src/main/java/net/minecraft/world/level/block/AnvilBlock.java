// Stand-in for Minecraft's AnvilBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
    public AnvilBlock(Properties properties) {
        super(properties);
    }
}
