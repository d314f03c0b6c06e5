// Stand-in for Minecraft's SpeleothemBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class SpeleothemBlock extends Block {
    public SpeleothemBlock(Properties properties) {
        super(properties);
    }
}
