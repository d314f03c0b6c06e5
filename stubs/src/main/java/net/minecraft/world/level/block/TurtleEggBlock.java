// Stand-in for Minecraft's TurtleEggBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class TurtleEggBlock extends Block {
    public TurtleEggBlock(Properties properties) {
        super(properties);
    }
}
