// Stand-in for Minecraft's CampfireBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class CampfireBlock extends Block {
    public CampfireBlock(Properties properties) {
        super(properties);
    }
}
