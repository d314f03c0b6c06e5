// Stand-in for Minecraft's ShelfBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class ShelfBlock extends Block {
    public ShelfBlock(Properties properties) {
        super(properties);
    }
}
