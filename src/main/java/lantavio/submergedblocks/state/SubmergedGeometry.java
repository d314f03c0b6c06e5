package lantavio.submergedblocks.state;

import com.mojang.math.OctahedralGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import lantavio.submergedblocks.compat.SubmergedCompat;

/**
 * Geometry for submerged blocks: the platform height a material rests on, the stair wraps for carpet
 * and snow, and the overlay shapes a carpet/snow/lichen layer occupies on top of the platform
 * (see {@link #overlayOutlineShape} and {@link #overlayCollisionShape}).
 */
public final class SubmergedGeometry {
	/** Platform tops in sixteenths of a block ({@code i/16}). */
	public static final float[] HEIGHTS = new float[16];
	/** Carpet thickness (1/16): outline and collision alike. */
	private static final double CARPET_THICKNESS = 1.0 / 16.0;
	/** Glow-lichen thickness (1/16). */
	private static final double LICHEN_THICKNESS = 1.0 / 16.0;
	/**
	 * One full-width box per height index, built in the static block below.
	 */
	private static final VoxelShape[] PLATFORMS = new VoxelShape[HEIGHTS.length];
	/** {@link #heightIndex} depends only on the cleared state: memoised per state. */
	private static final Map<BlockState, Integer> HEIGHT_INDICES = new ConcurrentHashMap<>();

	// Stair wrap templates in pixels (minX, minY, minZ, maxX, maxY, maxZ) before rotation.
	private static final double[][] CARPET_STRAIGHT = {
		{0, 8, 0, 8, 9, 16},
		{7, 9, 0, 8, 16, 16},
		{7, 16, 0, 16, 17, 16},
		{-1, 0, 0, 0, 9, 16},
	};
	/**
	 * Boxes for inner corners, each one pixel thick, covering the lower step and the raised
	 * quarter.
	 */
	private static final double[][] CARPET_INNER = {
		{0, 8, 0, 8, 9, 8},
		{0, 9, 7, 8, 16, 8},
		{7, 9, 0, 8, 16, 7},
		{0, 16, 7, 16, 17, 16},
		{7, 16, 0, 16, 17, 7},
	};
	/**
	 * Outer corners also need the pieces that hang one pixel past the block edge on two sides.
	 */
	private static final double[][] CARPET_OUTER = {
		{0, 8, 0, 8, 9, 16},
		{8, 8, 0, 16, 9, 8},
		{7, 9, 7, 8, 16, 16},
		{8, 9, 7, 16, 16, 8},
		{7, 16, 7, 16, 17, 16},
		{-1, 0, -1, 0, 9, 16},
		{0, 0, -1, 16, 9, 0},
	};
	/**
	 * Snow wraps are two pixels thick: one layer on the lower step, one on the top step.
	 */
	private static final double[][] SNOW_STRAIGHT = {
		{0, 8, 0, 8, 10, 16},
		{8, 16, 0, 16, 18, 16},
	};
	private static final double[][] SNOW_INNER = {
		{0, 8, 0, 8, 10, 8},
		{8, 16, 0, 16, 18, 16},
		{0, 16, 8, 8, 18, 16},
	};
	private static final double[][] SNOW_OUTER = {
		{0, 8, 0, 8, 10, 16},
		{8, 8, 0, 16, 10, 8},
		{8, 16, 8, 16, 18, 16},
	};
	/**
	 * Declared after the templates so they are set before buildStairWraps reads them.
	 */
	private static final Map<StairWrap, VoxelShape> STAIR_WRAPS = buildStairWraps();

	static {
		// Index 0 is a zero-height platform; e.g. index 8 gives 0.5.
		for (int i = 0; i < HEIGHTS.length; i++) {
			HEIGHTS[i] = i / 16.0f;
			PLATFORMS[i] = Shapes.box(0, 0, 0, 1, HEIGHTS[i], 1);
		}
	}

	private record StairWrap(
			SubmergedMaterial.Kind kind,
			StairsShape shape,
			Direction facing) {
	}

	private SubmergedGeometry() {}

	/**
	 * Platform index into {@link #HEIGHTS} for the cleared (material-free) state: the tallest platform
	 * the block's shape fills completely, or 0 for empty shapes and blocks that don't rest on top.
	 */
	public static int heightIndex(BlockState state) {
		// Keyed on the cleared state so every material variant of one block shares one cache
		// entry.
		return HEIGHT_INDICES.computeIfAbsent(
				SubmergedState.clear(state), SubmergedGeometry::computeHeightIndex);
	}

	private static int computeHeightIndex(BlockState cleared) {
		if (!SubmergedCompat.restsOnTop(cleared.getBlock())) {
			return 0;
		}
		// Uses an empty getter and the origin, so shapes that depend on neighbours or position are
		// measured as if standing alone.
		VoxelShape shape = cleared.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
		if (shape.isEmpty()) {
			return 0;
		}
		// Tallest platform with no part left uncovered by the shape.
		for (int index = PLATFORMS.length - 1; index > 0; index--) {
			// ONLY_FIRST leaves the part of the platform outside the shape; empty means the shape
			// covers the whole platform.
			if (!Shapes.joinIsNotEmpty(PLATFORMS[index], shape, BooleanOp.ONLY_FIRST)) {
				return index;
			}
		}
		return 0;
	}

	/** The stair shape of a bottom-half stair, else {@code null}. */
	public static StairsShape wrappedStairShape(BlockState state) {
		if (!state.hasProperty(BlockStateProperties.STAIRS_SHAPE)
				|| !state.hasProperty(BlockStateProperties.HALF)) {
			return null;
		}
		// Top-half stairs give null, so only bottom stairs get a wrap.
		return state.getValue(BlockStateProperties.HALF) == Half.BOTTOM
				? state.getValue(BlockStateProperties.STAIRS_SHAPE) : null;
	}

	/** Whether {@code material} wraps around stairs: carpet, and single-layer snow. */
	public static boolean wrapsStairs(SubmergedMaterial material) {
		return switch (material.kind()) {
			case CARPET -> true;
			// Thicker snow would poke through the stair step, so only one layer wraps.
			case SNOW -> material.snowLayers() == 1;
			case LICHEN, LAVA, NONE -> false;
		};
	}

	/** Rotation of the wrap templates for a stair's shape and facing; left shapes turn a further 270 degrees. */
	public static OctahedralGroup stairRotation(StairsShape shape, Direction facing) {
		int degrees = switch (facing) {
			case SOUTH -> 90;
			case WEST -> 180;
			case NORTH -> 270;
			default -> 0;
		};
		degrees = switch (shape) {
			// Left corners reuse the right-corner templates turned a quarter further; e.g. NORTH
			// INNER_LEFT gives (270 + 270) % 360 = 180.
			case INNER_LEFT, OUTER_LEFT -> (degrees + 270) % 360;
			default -> degrees;
		};
		return switch (degrees) {
			case 90 -> OctahedralGroup.BLOCK_ROT_Y_90;
			case 180 -> OctahedralGroup.BLOCK_ROT_Y_180;
			case 270 -> OctahedralGroup.BLOCK_ROT_Y_270;
			default -> OctahedralGroup.IDENTITY;
		};
	}

	/** The stair wrap for wrapping materials on bottom-half stairs, else the overlay outline. */
	public static VoxelShape overlayTargetShape(BlockState state) {
		SubmergedMaterial material = SubmergedState.get(state);
		StairsShape shape = wrapsStairs(material) ? wrappedStairShape(state) : null;
		if (shape != null && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
			VoxelShape wrap = STAIR_WRAPS.get(new StairWrap(material.kind(), shape,
					state.getValue(BlockStateProperties.HORIZONTAL_FACING)));
			// Falls back to the flat overlay when no wrap exists for this kind.
			return wrap == null ? overlayOutlineShape(state) : wrap;
		}
		return overlayOutlineShape(state);
	}

	/**
	 * A full-width box from the platform top up by {@code thickness}, capped at the block top;
	 * {@code null} when {@code thickness} is not positive.
	 */
	private static VoxelShape overlayBox(BlockState state, double thickness) {
		if (thickness <= 0.0) {
			return null;
		}
		double base = height(state);
		// Capped so the layer never rises past the block top, e.g. a platform at 15/16 plus carpet
		// gives exactly 1.
		double top = Math.min(1.0, base + thickness);
		return Shapes.box(0.0, base, 0.0, 1.0, top, 1.0);
	}

	/** The outline of the material layer on top of the platform, or {@code null} when there is none. */
	public static VoxelShape overlayOutlineShape(BlockState state) {
		SubmergedMaterial material = SubmergedState.get(state);
		return switch (material.kind()) {
			case CARPET -> overlayBox(state, CARPET_THICKNESS);
			// Two pixels per layer; e.g. 3 layers give 6/16.
			case SNOW -> overlayBox(state, material.snowLayers() * 2.0 / 16.0);
			case LICHEN -> overlayBox(state, LICHEN_THICKNESS);
			case LAVA, NONE -> null;
		};
	}

	/**
	 * The collision box of the material layer: carpet as its outline, snow one layer lower (a 1-layer
	 * snow has none), lichen and lava none.
	 */
	public static VoxelShape overlayCollisionShape(BlockState state) {
		SubmergedMaterial material = SubmergedState.get(state);
		return switch (material.kind()) {
			case CARPET -> overlayBox(state, CARPET_THICKNESS);
			// One layer lower than the outline, matching vanilla snow, so one layer gives
			// thickness 0 and no box.
			case SNOW -> overlayBox(state, (material.snowLayers() - 1) * 2.0 / 16.0);
			case LICHEN, LAVA, NONE -> null;
		};
	}

	/** Builds the carpet and snow wraps for every stair shape and horizontal facing. */
	private static Map<StairWrap, VoxelShape> buildStairWraps() {
		Map<StairWrap, VoxelShape> wraps = new HashMap<>();
		for (StairsShape shape : StairsShape.values()) {
			double[][] carpetBoxes = switch (shape) {
				case INNER_LEFT, INNER_RIGHT -> CARPET_INNER;
				case OUTER_LEFT, OUTER_RIGHT -> CARPET_OUTER;
				case STRAIGHT -> CARPET_STRAIGHT;
			};
			VoxelShape carpet = wrapShape(carpetBoxes);
			double[][] snowBoxes = switch (shape) {
				case INNER_LEFT, INNER_RIGHT -> SNOW_INNER;
				case OUTER_LEFT, OUTER_RIGHT -> SNOW_OUTER;
				case STRAIGHT -> SNOW_STRAIGHT;
			};
			VoxelShape snow = wrapShape(snowBoxes);
			for (Direction facing : Direction.Plane.HORIZONTAL) {
				OctahedralGroup rotation = stairRotation(shape, facing);
				wraps.put(new StairWrap(SubmergedMaterial.Kind.CARPET, shape, facing),
						Shapes.rotate(carpet, rotation).optimize());
				wraps.put(new StairWrap(SubmergedMaterial.Kind.SNOW, shape, facing),
						Shapes.rotate(snow, rotation).optimize());
			}
		}
		// Immutable copy so the shared table cannot change after class loading.
		return Map.copyOf(wraps);
	}

	private static VoxelShape wrapShape(double[][] boxes) {
		VoxelShape shape = Shapes.empty();
		for (double[] box : boxes) {
			// Template coordinates are pixels; divide by 16 to get block units, allowing -1 to
			// overhang.
			shape = Shapes.or(shape, Shapes.box(box[0] / 16, box[1] / 16, box[2] / 16,
					box[3] / 16, box[4] / 16, box[5] / 16));
		}
		return shape.optimize();
	}

	/** The platform top as a fraction of a block. */
	public static float height(BlockState state) {
		return HEIGHTS[heightIndex(state)];
	}

	/** Snow layers that fit above the platform, between 1 and 8; wrapped stairs take one layer only. */
	public static int maxSnowLayers(BlockState state) {
		if (wrappedStairShape(state) != null) {
			return 1;
		}
		// Each layer is 1/8 of a block; e.g. a platform at 0.5 gives 4 layers.
		int layers = (int) ((1.0f - height(state)) * 8);
		// Clamped to at least 1 so even a full-height platform can take one layer.
		return Math.max(1, Math.min(layers, SubmergedMaterial.MAX_SNOW_LAYERS));
	}
}
