package lantavio.submergedblocks.state;

import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Combines a block's own shape with a fixed overlay shape.
 *
 * <p>The overlay never changes, so only the base shape varies; the last base shape
 * (compared by identity) and its combined result are kept, without locking.
 */
public final class SubmergedShapeCache {
	/** The last base shape seen and its combined result. */
	private record Entry(VoxelShape base, VoxelShape combined) {
	}

	private final VoxelShape overlay;
	/**
	 * Volatile so a thread always sees a complete entry; a race only costs a repeated combine,
	 * since each result is built from its own base.
	 */
	private volatile Entry memo;

	public SubmergedShapeCache(VoxelShape overlay) {
		this.overlay = overlay;
	}

	/** {@code Shapes.or(base, overlay).optimize()}, memoized on the base shape. */
	public VoxelShape combine(VoxelShape base) {
		Entry current = memo;
		// Compared by identity: an equal but separate shape object misses and is combined again.
		if (current != null && current.base() == base) {
			return current.combined();
		}
		VoxelShape combined = Shapes.or(base, overlay).optimize();
		memo = new Entry(base, combined);
		return combined;
	}
}
