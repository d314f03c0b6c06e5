// Stand-in for Minecraft's AnvilBlock; none is registered here.
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
}
