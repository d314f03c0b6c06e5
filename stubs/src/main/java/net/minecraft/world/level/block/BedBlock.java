// Stand-in for Minecraft's BedBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(Properties properties) {
        super(properties);
    }
}
