// Stand-in for Minecraft's BedBlock; none is registered here.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
}
