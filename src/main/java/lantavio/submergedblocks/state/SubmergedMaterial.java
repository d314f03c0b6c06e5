package lantavio.submergedblocks.state;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.DyeColor;

/**
 * The full set of things a block can be submerged in: base materials, plus any depth of
 * snow up to {@link #MAX_SNOW_LAYERS}.
 */
public enum SubmergedMaterial implements StringRepresentable {
	/**
	 * Declaration order sets the order of values() and so the order of values in the block state
	 * property; the snow entries must keep a unique layer count in 1..8 or the snow lookup map
	 * fails to build.
	 */
	NONE("none", Kind.NONE, null, 0),
	SNOW("snow", Kind.SNOW, null, 1),
	SNOW_2("snow_2", Kind.SNOW, null, 2),
	SNOW_3("snow_3", Kind.SNOW, null, 3),
	SNOW_4("snow_4", Kind.SNOW, null, 4),
	SNOW_5("snow_5", Kind.SNOW, null, 5),
	SNOW_6("snow_6", Kind.SNOW, null, 6),
	SNOW_7("snow_7", Kind.SNOW, null, 7),
	SNOW_8("snow_8", Kind.SNOW, null, 8),
	LAVA("lava", Kind.LAVA, null, 0),
	WHITE_CARPET("white_carpet", Kind.CARPET, DyeColor.WHITE, 0),
	ORANGE_CARPET("orange_carpet", Kind.CARPET, DyeColor.ORANGE, 0),
	MAGENTA_CARPET("magenta_carpet", Kind.CARPET, DyeColor.MAGENTA, 0),
	LIGHT_BLUE_CARPET("light_blue_carpet", Kind.CARPET, DyeColor.LIGHT_BLUE, 0),
	YELLOW_CARPET("yellow_carpet", Kind.CARPET, DyeColor.YELLOW, 0),
	LIME_CARPET("lime_carpet", Kind.CARPET, DyeColor.LIME, 0),
	PINK_CARPET("pink_carpet", Kind.CARPET, DyeColor.PINK, 0),
	GRAY_CARPET("gray_carpet", Kind.CARPET, DyeColor.GRAY, 0),
	LIGHT_GRAY_CARPET("light_gray_carpet", Kind.CARPET, DyeColor.LIGHT_GRAY, 0),
	CYAN_CARPET("cyan_carpet", Kind.CARPET, DyeColor.CYAN, 0),
	PURPLE_CARPET("purple_carpet", Kind.CARPET, DyeColor.PURPLE, 0),
	BLUE_CARPET("blue_carpet", Kind.CARPET, DyeColor.BLUE, 0),
	BROWN_CARPET("brown_carpet", Kind.CARPET, DyeColor.BROWN, 0),
	GREEN_CARPET("green_carpet", Kind.CARPET, DyeColor.GREEN, 0),
	RED_CARPET("red_carpet", Kind.CARPET, DyeColor.RED, 0),
	BLACK_CARPET("black_carpet", Kind.CARPET, DyeColor.BLACK, 0),
	/**
	 * Moss and pale moss carpets have no dye colour, so they stay out of the colour lookup and
	 * resolve through the named block map instead.
	 */
	MOSS_CARPET("moss_carpet", Kind.CARPET, null, 0),
	PALE_MOSS_CARPET("pale_moss_carpet", Kind.CARPET, null, 0),
	GLOW_LICHEN("glow_lichen", Kind.LICHEN, null, 0),
	/**
	 * Sculk vein shares the lichen kind, so it uses the same support tag and the floor-facing
	 * breaking proxy as glow lichen.
	 */
	SCULK_VEIN("sculk_vein", Kind.LICHEN, null, 0);

	/** Snow fills the whole block at 8 layers, so no valid "submerged in snow" exceeds this. */
	public static final int MAX_SNOW_LAYERS = 8;

	/** How a material is stored and rendered. */
	public enum Kind {NONE, SNOW, LAVA, CARPET, LICHEN}

	private final String serializedName;
	private final Kind kind;
	private final DyeColor dyeColor;
	/**
	 * Zero for every material that isn't snow, which keeps non-snow values from ever passing a
	 * snow layer limit check.
	 */
	private final int snowLayers;

	SubmergedMaterial(String serializedName, Kind kind, DyeColor dyeColor, int snowLayers) {
		this.serializedName = serializedName;
		this.kind = kind;
		this.dyeColor = dyeColor;
		this.snowLayers = snowLayers;
	}

	@Override
	public String getSerializedName() {
		return serializedName;
	}

	public Kind kind() {
		return kind;
	}

	public DyeColor dyeColor() {
		return dyeColor;
	}

	public boolean isPresent() {
		return this != NONE;
	}

	/** The number of layers of snow this material represents, or 0 if it isn't snow. */
	public int snowLayers() {
		return snowLayers;
	}

	/**
	 * Declared after the constants because an enum's static fields start only once every constant
	 * exists; toUnmodifiableMap throws on a repeated key, so two snow entries with the same layer
	 * count stop class loading.
	 */
	private static final Map<Integer, SubmergedMaterial> BY_SNOW_LAYERS =
			Stream.of(values())
					.filter(material -> material.kind == Kind.SNOW)
					.collect(Collectors.toUnmodifiableMap(
							material -> material.snowLayers, Function.identity()));

	/**
	 * Only dyed carpets are keyed here, one per DyeColor, and a repeated colour would throw when
	 * the map is built.
	 */
	private static final Map<DyeColor, SubmergedMaterial> BY_CARPET_COLOR =
			Stream.of(values())
					.filter(material -> material.kind == Kind.CARPET && material.dyeColor != null)
					.collect(Collectors.toUnmodifiableMap(
							material -> material.dyeColor, Function.identity()));

	/** The carpet material of {@code color}, or {@code null} if there is none. */
	public static SubmergedMaterial forCarpetColor(DyeColor color) {
		return BY_CARPET_COLOR.get(color);
	}

	/**
	 * The material for exactly {@code layers} of snow, or {@code null} if it isn't in
	 * 1..{@link #MAX_SNOW_LAYERS}.
	 */
	public static SubmergedMaterial forSnowLayers(int layers) {
		// A layer count of 0, a negative count or anything above 8 finds no key and returns null.
		return BY_SNOW_LAYERS.get(layers);
	}
}
