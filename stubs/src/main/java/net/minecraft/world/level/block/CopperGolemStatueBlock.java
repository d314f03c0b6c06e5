// Stand-in for Minecraft's CopperGolemStatueBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class CopperGolemStatueBlock extends Block {
    public CopperGolemStatueBlock(Properties properties) {
        super(properties);
    }
}
