package lantavio.submergedblocks.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reading and writing the submersion property, safe on all blocks, including those
 * that don't have it.
 */
public final class SubmergedState {

	private SubmergedState() {
	}

	public static boolean supports(BlockState state) {
		return state.hasProperty(SubmergedProperties.SUBMERGED_IN);
	}

	public static SubmergedMaterial get(BlockState state) {
		// Blocks without the property read as NONE, so callers need not check supports first.
		return supports(state) ? state.getValue(SubmergedProperties.SUBMERGED_IN) : SubmergedMaterial.NONE;
	}

	public static boolean isSubmerged(BlockState state) {
		return get(state).isPresent();
	}

	public static BlockState set(BlockState state, SubmergedMaterial material) {
		// Blocks without the property come back unchanged instead of throwing.
		return supports(state) ? state.setValue(SubmergedProperties.SUBMERGED_IN, material) : state;
	}

	public static BlockState clear(BlockState state) {
		return set(state, SubmergedMaterial.NONE);
	}

	/** Whether the collision shape of {@code state} at {@code pos} leaves room, i.e. isn't a full block. */
	public static boolean hasFreeSpace(BlockState state, BlockGetter level, BlockPos pos) {
		// Any collision shape short of a full cube, including an empty one, leaves room.
		return !Block.isShapeFullBlock(state.getCollisionShape(level, pos));
	}

}
