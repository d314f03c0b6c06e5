/*
 * After a door's shape update has computed its result, copies the submerged material from the
 * door's incoming state onto that result. The door therefore keeps its own material rather than
 * whatever material the computed state holds.
 */
package lantavio.submergedblocks.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lantavio.submergedblocks.state.SubmergedState;

/** A door keeps its own submerged material through shape updates. */
@Mixin(DoorBlock.class)
public abstract class DoorBlockMixin {
	/**
	 * Runs at every return of updateShape; cancellable is needed so the returned value can be
	 * replaced.
	 */
	@Inject(method = "updateShape", at = @At("RETURN"), cancellable = true)
	private void submergedblocks$keepOwnMaterial(
			BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
			Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
			RandomSource random, CallbackInfoReturnable<BlockState> cir) {
		// Stamp the incoming state's material onto the state actually being returned.
		BlockState updated = cir.getReturnValue();
		// Leave the result alone when it is a different block (e.g. air) or when its state has no
		// submerged property to set.
		if (updated.is(state.getBlock()) && SubmergedState.supports(updated)) {
			cir.setReturnValue(SubmergedState.set(updated, SubmergedState.get(state)));
		}
	}
}
