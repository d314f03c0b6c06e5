// Stand-in for Minecraft's CopperGolemStatueBlock; none is registered here.
package net.minecraft.world.level.block;

public class CopperGolemStatueBlock extends Block {
}
