// Stand-in for Minecraft's HopperBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class HopperBlock extends Block {
    public HopperBlock(Properties properties) {
        super(properties);
    }
}
