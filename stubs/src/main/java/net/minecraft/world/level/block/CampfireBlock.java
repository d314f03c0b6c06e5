// Stand-in for Minecraft's CampfireBlock; none is registered here.
package net.minecraft.world.level.block;

public class CampfireBlock extends Block {
}
