// Stand-in for Minecraft's LanternBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class LanternBlock extends Block {
    public LanternBlock(Properties properties) {
        super(properties);
    }
}
