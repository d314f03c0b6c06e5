// Stand-in for Minecraft's LecternBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class LecternBlock extends Block {
    public LecternBlock(Properties properties) {
        super(properties);
    }
}
