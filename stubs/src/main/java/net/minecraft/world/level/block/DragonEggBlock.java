// Stand-in for Minecraft's DragonEggBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class DragonEggBlock extends Block {
    public DragonEggBlock(Properties properties) {
        super(properties);
    }
}
