// Stand-in for Minecraft's ShelfBlock; none is registered here.
package net.minecraft.world.level.block;

public class ShelfBlock extends Block {
}
