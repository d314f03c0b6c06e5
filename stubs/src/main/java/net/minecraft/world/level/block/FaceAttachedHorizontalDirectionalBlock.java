// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock; none is registered here.
package net.minecraft.world.level.block;

public class FaceAttachedHorizontalDirectionalBlock extends Block {
}
