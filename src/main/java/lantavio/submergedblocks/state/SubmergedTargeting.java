package lantavio.submergedblocks.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * "Is the player aiming at the overlay?"
 */
public final class SubmergedTargeting {
	/** Extra distance added to the block interaction range for the look ray. */
	private static final double REACH_MARGIN = 1.0;

	private SubmergedTargeting() {
	}

	/**
	 * Whether {@code player} is aiming at {@code state}'s overlay rather than its primary
	 * shape.
	 *
	 * <p>The overlay has to be hit at all; then both shapes are clipped and the nearer hit
	 * wins.
	 */
	public static boolean isAimingAtSecondary(Player player, BlockGetter level, BlockPos pos, BlockState state) {
		VoxelShape secondary = SubmergedGeometry.overlayTargetShape(state);
		if (secondary == null) {
			return false;
		}

		Vec3 eye = player.getEyePosition();
		// The ray runs one block beyond the interaction range so a hit near the edge of reach
		// still reaches the shape.
		Vec3 end = eye.add(player.getViewVector(1.0F)
				.scale(player.blockInteractionRange() + REACH_MARGIN));

		// The overlay must be hit first; otherwise the player is aiming at the primary shape or at
		// nothing.
		BlockHitResult secondaryHit = secondary.clip(eye, end, pos);
		if (secondaryHit == null) {
			return false;
		}

		// Strictly closer than the primary shape; equal distances go to the primary.
		BlockHitResult primaryHit = SubmergedState.clear(state).getShape(level, pos).clip(eye, end, pos);
		if (primaryHit == null) {
			// The overlay hit stands when the primary shape gives no hit on this ray.
			return true;
		}
		return secondaryHit.getLocation().distanceToSqr(eye) < primaryHit.getLocation().distanceToSqr(eye);
	}
}
