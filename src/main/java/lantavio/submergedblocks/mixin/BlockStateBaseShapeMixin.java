/*
 * Extends a block state's outline and collision shapes with the shape of the material it holds.
 * Each injector runs after the vanilla method has built its shape and replaces the result with the
 * overlay cache combined with it. Each state instance builds its outline and collision caches
 * separately from SubmergedGeometry, the first time it is queried while submerged. A state that is
 * not submerged never builds a cache, and its shapes pass through unchanged.
 */
package lantavio.submergedblocks.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lantavio.submergedblocks.state.SubmergedGeometry;
import lantavio.submergedblocks.state.SubmergedShapeCache;
import lantavio.submergedblocks.state.SubmergedState;

/**
 * Adds the material layer to a submerged state's outline and collision shapes. States without an
 * overlay keep their own shapes.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseShapeMixin {
	/** One cache per state and kind of shape, created on first use. */
	@Unique private SubmergedShapeCache submergedblocks$outline;
	@Unique private SubmergedShapeCache submergedblocks$collision;

	@Inject(method = "getShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
			at = @At("RETURN"), cancellable = true)
	private void submergedblocks$addOverlayOutline(BlockGetter level, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
		// The cast through Object is needed because the compiler sees this mixin class, not
		// BlockStateBase; at runtime this is the state being queried.
		BlockState state = (BlockState) (Object) this;
		if (submergedblocks$outline == null && SubmergedState.isSubmerged(state)) {
			VoxelShape overlay = SubmergedGeometry.overlayTargetShape(state);
			// A null overlay leaves the field null, so the lookup runs again on the next call for
			// this state.
			submergedblocks$outline = overlay == null ? null : new SubmergedShapeCache(overlay);
		}
		if (submergedblocks$outline != null) {
			cir.setReturnValue(submergedblocks$outline.combine(cir.getReturnValue()));
		}
	}

	@Inject(method = "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
			at = @At("RETURN"), cancellable = true)
	private void submergedblocks$addOverlayCollision(BlockGetter level, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
		BlockState state = (BlockState) (Object) this;
		if (submergedblocks$collision == null && SubmergedState.isSubmerged(state)) {
			// Collision has its own overlay, which can be lower than the outline one: one snow
			// layer on a slab raises the outline top to 0.625 but leaves collision at 0.5.
			VoxelShape overlay = SubmergedGeometry.overlayCollisionShape(state);
			submergedblocks$collision = overlay == null ? null : new SubmergedShapeCache(overlay);
		}
		if (submergedblocks$collision != null) {
			cir.setReturnValue(submergedblocks$collision.combine(cir.getReturnValue()));
		}
	}
}
