package lantavio.submergedblocks.state;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import lantavio.submergedblocks.SubmergedBlocks;

/**
 * The block tags listing which blocks can be submerged in each kind of material.
 *
 * <p>Datapacks extend every set through the ordinary {@code data/<ns>/tags/block/}
 * path.
 */
public final class SubmergedTags {
	public static final TagKey<Block> SUPPORTS_SNOW = of("supports_snow");
	public static final TagKey<Block> SUPPORTS_LAVA = of("supports_lava");
	public static final TagKey<Block> SUPPORTS_CARPET = of("supports_carpet");
	public static final TagKey<Block> SUPPORTS_LICHEN = of("supports_lichen");

	private SubmergedTags() {
	}

	private static TagKey<Block> of(String path) {
		// Each tag sits in this mod's namespace under the given path.
		return TagKey.create(Registries.BLOCK, SubmergedBlocks.id(path));
	}

	/** The tag for the kind of {@code material}, or {@code null} for none. */
	public static TagKey<Block> forMaterial(SubmergedMaterial material) {
		return switch (material.kind()) {
			case SNOW -> SUPPORTS_SNOW;
			case LAVA -> SUPPORTS_LAVA;
			case CARPET -> SUPPORTS_CARPET;
			case LICHEN -> SUPPORTS_LICHEN;
			// NONE has no tag, so callers must handle null.
			case NONE -> null;
		};
	}
}
