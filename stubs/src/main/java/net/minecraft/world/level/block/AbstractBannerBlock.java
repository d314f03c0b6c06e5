// Stand-in for Minecraft's AbstractBannerBlock; none is registered here.
package net.minecraft.world.level.block;

public class AbstractBannerBlock extends Block {
}
