package lantavio.submergedblocks.state;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Resolving between items, placed blocks and {@link SubmergedMaterial}s.
 */
public final class SubmergedMaterials {

	private SubmergedMaterials() {
	}

	/**
	 * Maps each named (non-dyed) material to the vanilla block it represents.
	 *
	 * <p>Built on first use.
	 */
	private static Map<SubmergedMaterial, Block> namedBlocks;

	/**
	 * Filled on first call rather than at class load, so the vanilla Blocks fields are read only
	 * when this is first needed; synchronized so concurrent first calls build the map once.
	 */
	private static synchronized Map<SubmergedMaterial, Block> namedBlocks() {
		if (namedBlocks == null) {
			Map<SubmergedMaterial, Block> blocks =
					new EnumMap<>(SubmergedMaterial.class);
			blocks.put(SubmergedMaterial.MOSS_CARPET, Blocks.MOSS_CARPET);
			blocks.put(SubmergedMaterial.PALE_MOSS_CARPET, Blocks.PALE_MOSS_CARPET);
			blocks.put(SubmergedMaterial.GLOW_LICHEN, Blocks.GLOW_LICHEN);
			blocks.put(SubmergedMaterial.SCULK_VEIN, Blocks.SCULK_VEIN);
			// Map.copyOf returns an unmodifiable map, so callers can't change the shared table.
			namedBlocks = Map.copyOf(blocks);
		}
		return namedBlocks;
	}

	/** The material an item submerges blocks in, or {@link SubmergedMaterial#NONE}. */
	public static SubmergedMaterial fromItem(ItemStack stack) {
		Item item = stack.getItem();
		// The lava bucket is not a BlockItem, so it has to be checked before the BlockItem test.
		if (item == Items.LAVA_BUCKET) {
			return SubmergedMaterial.LAVA;
		}
		return item instanceof BlockItem block
				? materialOf(block.getBlock())
				: SubmergedMaterial.NONE;
	}

	/** The material a block is already submerged in, or {@link SubmergedMaterial#NONE}. */
	public static SubmergedMaterial fromBlock(BlockState state) {
		Block block = state.getBlock();
		if (block == Blocks.SNOW) {
			int layers = state.getValue(SnowLayerBlock.LAYERS);
			SubmergedMaterial exact = SubmergedMaterial.forSnowLayers(layers);
			// A layer count outside the enum's range becomes NONE rather than null.
			return exact == null ? SubmergedMaterial.NONE : exact;
		}
		if (block == Blocks.LAVA) {
			// Only a lava source counts; flowing lava gives NONE.
			return state.getFluidState().isSource() ? SubmergedMaterial.LAVA : SubmergedMaterial.NONE;
		}
		return materialOf(block);
	}

	private static SubmergedMaterial materialOf(Block block) {
		if (block instanceof WoolCarpetBlock carpet) {
			// Returns null for a wool carpet whose colour has no entry, unlike the NONE fallback
			// below.
			return SubmergedMaterial.forCarpetColor(carpet.getColor());
		}
		if (block == Blocks.SNOW) {
			// A snow item always means one layer; the exact depth is read from placed snow in
			// fromBlock.
			return SubmergedMaterial.SNOW;
		}
		// A linear scan, which is cheap with four entries.
		for (Map.Entry<SubmergedMaterial, Block> named : namedBlocks().entrySet()) {
			if (named.getValue() == block) {
				return named.getKey();
			}
		}
		return SubmergedMaterial.NONE;
	}

	/**
	 * The single vanilla block whose render and shape stand in for {@code material}.
	 */
	public static Block representativeBlock(SubmergedMaterial material) {
		return switch (material.kind()) {
			case NONE -> Blocks.AIR;
			case SNOW -> Blocks.SNOW;
			case LAVA -> Blocks.LAVA;
			case CARPET -> material.dyeColor() == null
					? namedBlocks().get(material)
					: Blocks.CARPET.pick(material.dyeColor());
			case LICHEN -> namedBlocks().get(material);
		};
	}

	/**
	 * The throwaway state used only to resolve the breaking effects of {@code material},
	 * or {@code null} for none and lava.
	 */
	public static BlockState breakingProxy(SubmergedMaterial material) {
		return switch (material.kind()) {
			case NONE, LAVA -> null;
			case SNOW -> Blocks.SNOW.defaultBlockState()
					.setValue(SnowLayerBlock.LAYERS, material.snowLayers());
			// Lichen is put on the floor face so the proxy is a real attached state, not one with
			// no faces set.
			case LICHEN -> lyingOnTheFloor(representativeBlock(material).defaultBlockState());
			case CARPET -> representativeBlock(material).defaultBlockState();
		};
	}

	/**
	 * States without a DOWN property are returned unchanged.
	 */
	private static BlockState lyingOnTheFloor(BlockState state) {
		return state.hasProperty(BlockStateProperties.DOWN)
				? state.setValue(BlockStateProperties.DOWN, Boolean.TRUE)
				: state;
	}
}
