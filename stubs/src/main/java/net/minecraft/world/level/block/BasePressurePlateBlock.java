// Stand-in for Minecraft's BasePressurePlateBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BasePressurePlateBlock extends Block {
    public BasePressurePlateBlock(Properties properties) {
        super(properties);
    }
}
