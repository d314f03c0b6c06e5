// Stand-in for Minecraft's SignBlock; none is registered here.
package net.minecraft.world.level.block;

public class SignBlock extends Block {
}
