/*
 * Redirects the block write in the tick method of coral plants, coral fans and wall fans, so the
 * dead state placed when coral dies carries the submerged material read from the living state
 * being ticked.
 */
package lantavio.submergedblocks.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CoralFanBlock;
import net.minecraft.world.level.block.CoralPlantBlock;
import net.minecraft.world.level.block.CoralWallFanBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import lantavio.submergedblocks.state.SubmergedState;

/**
 * When coral dies, the dead block it is replaced with keeps the living coral's submerged material.
 */
@Mixin(value = {CoralPlantBlock.class, CoralFanBlock.class, CoralWallFanBlock.class})
public abstract class CoralDeathMixin {
	// Only setBlock calls matching this descriptor inside tick are replaced; the trailing
	// parameters receive tick's own arguments, which exposes the living state.
	@Redirect(method = "tick",
			at = @At(value = "INVOKE", target = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z"))
	private boolean submergedblocks$keepMaterialThroughDeath(
			ServerLevel level, BlockPos pos, BlockState dead, int flags,
			BlockState state, ServerLevel tickLevel, BlockPos tickPos, RandomSource random) {
		// Copy the material onto the dead state, then write with the original flags and pass
		// setBlock's result back.
		return level.setBlock(pos, SubmergedState.set(dead, SubmergedState.get(state)), flags);
	}
}
