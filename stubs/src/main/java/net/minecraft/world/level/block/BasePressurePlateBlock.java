// Stand-in for Minecraft's BasePressurePlateBlock; none is registered here.
package net.minecraft.world.level.block;

public class BasePressurePlateBlock extends Block {
}
