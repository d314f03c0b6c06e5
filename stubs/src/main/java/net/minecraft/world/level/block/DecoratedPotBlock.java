// Stand-in for Minecraft's DecoratedPotBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class DecoratedPotBlock extends Block {
    public DecoratedPotBlock(Properties properties) {
        super(properties);
    }
}
