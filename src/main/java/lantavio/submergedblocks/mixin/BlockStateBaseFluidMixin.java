package lantavio.submergedblocks.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedState;

/**
 * Gives states carrying the lava material a lava source fluid state, keeps that lava ticking on
 * shape updates, and adjusts light emission per material. All other states are untouched.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseFluidMixin {
	@Shadow private FluidState fluidState;

	/** Caches a lava source as the fluid state of states carrying the lava material. */
	@Inject(method = "initCache", at = @At("TAIL"))
	private void submergedblocks$cacheLavaFluidState(CallbackInfo ci) {
		// Runs after the vanilla cache has filled, so the lava source overwrites whatever fluid
		// state the block itself reported.
		if (SubmergedState.get((BlockState) (Object) this).kind() == SubmergedMaterial.Kind.LAVA) {
			// Every lava-carrying state reports a full source, not a flowing level, so it behaves
			// as a permanent lava source.
			this.fluidState = Fluids.LAVA.getSource(false);
		}
	}

	/** Schedules a lava tick whenever a state carrying the lava material gets a shape update. */
	@Inject(method = "updateShape", at = @At("HEAD"))
	private void submergedblocks$rescheduleLavaTick(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random, CallbackInfoReturnable<BlockState> cir) {
		if (SubmergedState.get((BlockState) (Object) this).kind() == SubmergedMaterial.Kind.LAVA) {
			// Without this tick the lava would never spread or react to neighbours once placed,
			// because the fluid tick is only scheduled here.
			ticks.scheduleTick(pos, Fluids.LAVA, Fluids.LAVA.getTickDelay(level));
		}
	}

	/** Lava fluid states emit full light; glow lichen raises emission to at least 7. */
	@Inject(method = "getLightEmission", at = @At("RETURN"), cancellable = true)
	private void submergedblocks$materialLightEmission(CallbackInfoReturnable<Integer> cir) {
		// Checks the cached fluid, so this relies on initCache having already stored the lava
		// source for lava materials.
		if (this.fluidState.getType() == Fluids.LAVA) {
			cir.setReturnValue(15);
		} else if (SubmergedState.get((BlockState) (Object) this) == SubmergedMaterial.GLOW_LICHEN) {
			// Only raises emission: a block that already glows brighter keeps its own value.
			cir.setReturnValue(Math.max(cir.getReturnValue(), 7));
		}
	}
}
