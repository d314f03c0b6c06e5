// Stand-in for Minecraft's LecternBlock; none is registered here.
package net.minecraft.world.level.block;

public class LecternBlock extends Block {
}
