package lantavio.submergedblocks.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.EnumProperty;

import lantavio.submergedblocks.config.SubmergedConfig;

/**
 * The single block state property of SubmergedBlocks and the band of values that is
 * valid right now.
 */
public final class SubmergedProperties {
	/**
	 * The value list is read from the config once, when this class loads, so changing the config
	 * later doesn't change the property.
	 */
	public static final EnumProperty<SubmergedMaterial> SUBMERGED_IN = EnumProperty.create(
			"submerged_in",
			SubmergedMaterial.class,
			enabledValues()
	);

	private SubmergedProperties() {
	}

	/** {@code none} plus every material the config allows, within its snow layer limit. */
	private static List<SubmergedMaterial> enabledValues() {
		SubmergedConfig config = SubmergedConfig.get();
		List<SubmergedMaterial> values = new ArrayList<>();
		// NONE is always added first, even if the config disallows everything, so a block with
		// this property has a valid default.
		values.add(SubmergedMaterial.NONE);
		for (SubmergedMaterial material : SubmergedMaterial.values()) {
			if (!config.allows(material)) {
				continue;
			}
			// Works for every material, since non-snow materials report 0 layers.
			if (material.snowLayers() > config.effectiveMaxSnowLayers()) {
				continue;
			}
			values.add(material);
		}
		return values;
	}
}
