// Stand-in for Minecraft's DragonEggBlock; none is registered here.
package net.minecraft.world.level.block;

public class DragonEggBlock extends Block {
}
