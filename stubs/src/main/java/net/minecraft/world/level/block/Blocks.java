// Stand-in for Minecraft's Blocks: the blocks this stand-in registers, each state's cache filled once all exist.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, Properties.of());
    public static final Block STONE = register("stone", Block::new, Properties.of());
    public static final Block SNOW = register("snow", SnowLayerBlock::new, Properties.of().sound(SoundType.SNOW));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().sound(SoundType.EMPTY));
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().sound(SoundType.EMPTY));
    /**
     * Minecraft has one field per carpet colour; here they sit in a map by colour, registered in
     * DyeColor order after lava and before moss carpet.
     */
    public static final ByColor CARPET = new ByColor();
    public static final Block MOSS_CARPET = register("moss_carpet", CarpetBlock::new, Properties.of().sound(SoundType.MOSS_CARPET));
    public static final Block PALE_MOSS_CARPET = register("pale_moss_carpet", CarpetBlock::new, Properties.of().sound(SoundType.MOSS_CARPET));
    public static final Block GLOW_LICHEN = register("glow_lichen", MultifaceBlock::new, Properties.of().sound(SoundType.GLOW_LICHEN));
    public static final Block SCULK_VEIN = register("sculk_vein", MultifaceBlock::new, Properties.of().sound(SoundType.SCULK_VEIN));
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block OAK_STAIRS = register("oak_stairs", StairBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block OAK_DOOR = register("oak_door", DoorBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block SHORT_GRASS = register("short_grass", TallGrassBlock::new, Properties.of().sound(SoundType.GRASS));
    public static final Block DEAD_BRAIN_CORAL = register("dead_brain_coral", p -> new BaseCoralPlantTypeBlock(15, p), Properties.of());
    public static final Block BRAIN_CORAL = register("brain_coral", p -> new CoralPlantBlock(DEAD_BRAIN_CORAL, 15, p), Properties.of().sound(SoundType.WET_GRASS));
    public static final Block DEAD_BRAIN_CORAL_FAN = register("dead_brain_coral_fan", p -> new BaseCoralPlantTypeBlock(4, p), Properties.of());
    public static final Block BRAIN_CORAL_FAN = register("brain_coral_fan", p -> new CoralFanBlock(DEAD_BRAIN_CORAL_FAN, 4, p), Properties.of().sound(SoundType.WET_GRASS));
    public static final Block DEAD_BRAIN_CORAL_WALL_FAN = register("dead_brain_coral_wall_fan", p -> new BaseCoralPlantTypeBlock(4, p), Properties.of());
    public static final Block BRAIN_CORAL_WALL_FAN = register("brain_coral_wall_fan", p -> new CoralWallFanBlock(DEAD_BRAIN_CORAL_WALL_FAN, 4, p), Properties.of().sound(SoundType.WET_GRASS));

    static {
        // State numbers come from this short list in registration order, so a state's number here
        // need not match its id in Minecraft.
        for (Block block : BuiltInRegistries.BLOCK.values()) {
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                state.initCache();
                Block.BLOCK_STATE_REGISTRY.add(state);
            }
        }
    }

    private Blocks() {}

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    /** The wool carpets, one per dye colour. */
    public static final class ByColor {
        private final Map<DyeColor, Block> blocks = new EnumMap<>(DyeColor.class);

        private ByColor() {
            for (DyeColor color : DyeColor.values()) {
                blocks.put(color, register(color.getName() + "_carpet", p -> new WoolCarpetBlock(color, p), Properties.of().sound(SoundType.WOOL)));
            }
        }

        public Block pick(DyeColor color) {
            return blocks.get(color);
        }
    }
}
