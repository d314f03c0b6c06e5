// Stand-in for Minecraft's IronBarsBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}
