// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: no such block is registered here.
package net.minecraft.world.level.block;

public class FaceAttachedHorizontalDirectionalBlock extends Block {
    public FaceAttachedHorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }
}
