// Stand-in for Minecraft's TrapDoorBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(Properties properties) {
        super(properties);
    }
}
