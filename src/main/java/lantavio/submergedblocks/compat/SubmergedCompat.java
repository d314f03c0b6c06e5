package lantavio.submergedblocks.compat;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.BaseCoralPlantTypeBlock;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.BaseTorchBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.BigDripleafBlock;
import net.minecraft.world.level.block.BigDripleafStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.CopperGolemStatueBlock;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DragonEggBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.GrowingPlantBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.RodBlock;
import net.minecraft.world.level.block.ScaffoldingBlock;
import net.minecraft.world.level.block.ShelfBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SpeleothemBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.TurtleEggBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallBlock;

import lantavio.submergedblocks.SubmergedBlocks;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.mixin.BlockPropertiesAccessor;
import lantavio.submergedblocks.state.SubmergedProperties;

/**
 * Decides which blocks get the {@code submerged_in} property and keeps the running count of the
 * added blockstates for logging. Blocks are matched by their class.
 */
public final class SubmergedCompat {

    /**
     * Block classes that take {@code submerged_in} by default; {@code additionalBlocks} forces a block in
     * and {@code excludedBlocks} forces one out.
     */
    private static final Set<Class<? extends Block>> DEFAULT_SUPPORTED = Set.of(
            // Cross pieces / thin connecting models.
            FenceBlock.class, FenceGateBlock.class, WallBlock.class, IronBarsBlock.class, SlabBlock.class,
            StairBlock.class, ChainBlock.class, LadderBlock.class,
            // Plants, vines and vine-likes.
            VegetationBlock.class, BambooStalkBlock.class, GrowingPlantBlock.class, VineBlock.class,
            BigDripleafBlock.class, BigDripleafStemBlock.class, FlowerPotBlock.class,
            // Decorations.
            AbstractSkullBlock.class, AbstractBannerBlock.class, BaseTorchBlock.class, TurtleEggBlock.class,
            FaceAttachedHorizontalDirectionalBlock.class, SignBlock.class,
            // Doors/gates, chests and other openable furniture.
            DoorBlock.class, TrapDoorBlock.class, AbstractChestBlock.class, HopperBlock.class,
            LecternBlock.class, CampfireBlock.class, BedBlock.class, AbstractCauldronBlock.class,
            BellBlock.class, DecoratedPotBlock.class, ShelfBlock.class, CopperGolemStatueBlock.class,
            BasePressurePlateBlock.class,
            // Candles, coral and lanterns.
            AbstractCandleBlock.class, BaseCoralPlantTypeBlock.class, LanternBlock.class,
            // Rods, dripstone and scaffolding.
            RodBlock.class, SpeleothemBlock.class, ScaffoldingBlock.class,
            // Falling blocks.
            AnvilBlock.class, DragonEggBlock.class);

    /** Block classes whose material rests on top of them. */
    private static final Set<Class<? extends Block>> RESTS_ON_TOP = Set.of(SlabBlock.class, StairBlock.class,
            BedBlock.class, AbstractCauldronBlock.class, LecternBlock.class, CampfireBlock.class);

    /**
     * Checked once at class load; a mod loaded later is never seen here.
     */
    private static final boolean AMENDMENTS_LOADED = FabricLoader.getInstance().isModLoaded("amendments");

    /**
     * Atomics and a concurrent map keep the counts exact if blocks are rebuilt from several
     * threads.
     */
    private static final AtomicInteger INJECTED_BLOCKS = new AtomicInteger();
    private static final AtomicLong ADDED_STATES = new AtomicLong();
    private static final Map<String, AtomicLong> ADDED_STATES_BY_CLASS = new ConcurrentHashMap<>();

    private SubmergedCompat() {}

    /** Whether {@code block} should be rebuilt with a {@code submerged_in} state. */
    public static boolean shouldInjectProperty(Block block) {
        SubmergedConfig config = SubmergedConfig.get();
        // With every material disabled nothing is injected, not even additionalBlocks entries.
        if (!config.anyMaterialEnabled()) {
            return false;
        }
        // A block without a registry key cannot be matched by ID, so only the class defaults apply
        // to it.
        Identifier id = idOf(block);
        if (id != null) {
            String key = id.toString();
            // The exclusion check comes first so an ID listed in both excludedBlocks and
            // additionalBlocks stays out.
            if (config.excludedBlocks.contains(key)) {
                return false;
            }
            if (config.additionalBlocks.contains(key)) {
                return true;
            }
        }
        // Matching is by isInstance, so subclasses of a listed class, including other mods'
        // blocks, are included too.
        return isAnyOf(DEFAULT_SUPPORTED, block);
    }

    /** Whether {@code block} is one whose material rests on top of it. */
    public static boolean restsOnTop(Block block) {
        return isAnyOf(RESTS_ON_TOP, block);
    }

    /**
     * Linear scan over the set, because the block may be a subclass of a listed type rather than
     * the type itself.
     */
    private static boolean isAnyOf(Set<Class<? extends Block>> classes, Block block) {
        for (Class<? extends Block> type : classes) {
            if (type.isInstance(block)) {
                return true;
            }
        }
        return false;
    }

    private static Identifier idOf(Block block) {
        // The ID is read from the block's properties through the accessor mixin; the cast fails if
        // that mixin is not applied.
        ResourceKey<Block> key = ((BlockPropertiesAccessor) block.properties()).submergedblocks$getId();
        return key == null ? null : key.identifier();
    }

    /** Counts a block rebuilt with {@code submerged_in} and the states it added. */
    public static void recordInjection(Block block, int baseStateCount) {
        // Every base state is multiplied by each value the property holds, and the base copy already
        // existed, so one value is not counted. For example, 4 base states with 5 values add 4 * 4 = 16
        // states.
        long added = (long) baseStateCount * (SubmergedProperties.SUBMERGED_IN.getPossibleValues().size() - 1);
        INJECTED_BLOCKS.incrementAndGet();
        ADDED_STATES.addAndGet(added);
        // Keyed by simple class name, so same-named classes from different packages share one
        // entry.
        ADDED_STATES_BY_CLASS.computeIfAbsent(block.getClass().getSimpleName(), key -> new AtomicLong())
                .addAndGet(added);
    }

    /** Logs how many blocks got the property and how many states that added. */
    public static void logInjectionSummary() {
        SubmergedBlocks.LOGGER.info("submerged_in added to {} blocks, creating {} additional block states ({})",
                INJECTED_BLOCKS.get(), ADDED_STATES.get(), breakdown());
    }

    /** Added states per block class, largest contributors first. */
    private static String breakdown() {
        // Sorted by current value, largest first; equal counts come in no fixed order because the
        // map is unordered.
        return ADDED_STATES_BY_CLASS.entrySet().stream()
                .sorted(Comparator.<Map.Entry<String, AtomicLong>>comparingLong(e -> e.getValue().get()).reversed())
                .map(e -> e.getKey() + "=" + e.getValue().get())
                .collect(Collectors.joining(", "));
    }

    /** True when Amendments is loaded and the config defers stairs to it. */
    public static boolean amendmentsHandlesCarpetedStairs() {
        // Both must hold; the effective setting lets a server override the local one.
        return AMENDMENTS_LOADED && SubmergedConfig.get().effectiveDeferStairsToAmendments();
    }

    /** Number of blocks that got the property. */
    public static int injectedBlocks() {
        return INJECTED_BLOCKS.get();
    }

    /** Number of extra states the property added. */
    public static long addedStates() {
        return ADDED_STATES.get();
    }
}
