package lantavio.submergedblocks.interaction;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.state.SubmergedGeometry;
import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedMaterials;
import lantavio.submergedblocks.state.SubmergedState;
import lantavio.submergedblocks.state.SubmergedTags;
import lantavio.submergedblocks.state.SubmergedTargeting;

/**
 * Handles the player's gestures on submerged blocks:
 *
 * <ul>
 *   <li><b>Place</b> the held material into a supporting host's free space, or place a held host
 *       block into existing material.</li>
 *   <li><b>Break off</b> the secondary material, either by breaking while aiming at it or by
 *       placing a block that would take up the host's free space.</li>
 *   <li><b>Pick up</b> submerged lava with an empty bucket.</li>
 * </ul>
 */
public final class SubmergedInteraction {

    private SubmergedInteraction() {}

    /**
     * Where and what to apply, minus the side effects. Returned by {@link #plan} and consumed by
     * {@link #apply}.
     *
     * @param updated      the state to write at {@code pos}
     * @param material     the material ending up in the world
     * @param placingHost  true: the held item is the host block, placed into existing material;
     *                     false: the held material is submerged into an existing host
     */
    private record Placement(BlockPos pos, BlockState updated, SubmergedMaterial material, boolean placingHost) {}

    /** Registers the use and break handlers. */
    public static void register() {
        UseBlockCallback.EVENT.register(SubmergedInteraction::onUseBlock);
        // The BEFORE handler can cancel a break, which lets aiming at the secondary remove only it
        // and leave the host.
        PlayerBlockBreakEvents.BEFORE.register(SubmergedInteraction::onBeforeBlockBreak);
        // After the host is broken, the secondary is left behind in its place.
        PlayerBlockBreakEvents.AFTER.register(SubmergedInteraction::onAfterBlockBreak);
    }

    private static InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // Spectators and adventure players may not change the world.
        if (!player.mayBuild()) return InteractionResult.PASS;
        SubmergedConfig config = SubmergedConfig.get();
        ItemStack stack = player.getItemInHand(hand);
        BlockPos clicked = hit.getBlockPos();
        BlockState clickedState = level.getBlockState(clicked);

        // An empty bucket on a lava-filled host picks the lava up.
        if (stack.is(Items.BUCKET)
                && SubmergedState.get(clickedState).kind() == SubmergedMaterial.Kind.LAVA) {
            return pickUpLava(player, level, hand, stack, clicked, clickedState);
        }

        // Placing a block that fills the host's free space breaks the secondary off first.
        if (breakOffOnFill(level, player, hand, stack, hit)) {
            // PASS lets the normal block placement run next, now against the cleared state, so the
            // held block lands as usual.
            return InteractionResult.PASS;
        }

        // Submerging happens only with the configured crouch state.
        if (config.effectiveCrouchSubmerges() != player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }

        Placement placement = plan(level, player, hand, stack, hit, config);
        if (placement == null) return InteractionResult.PASS;
        // The client only reports success and changes nothing. The server alone writes the state
        // and consumes the item.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        apply(level, player, hand, stack, placement);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Decides the whole gesture without touching the world: a held material goes into the
     * clicked host, otherwise into the neighbour on the clicked face; a held host block is placed
     * into existing material the same way.
     */
    private static Placement plan(Level level, Player player, InteractionHand hand, ItemStack stack,
                                  BlockHitResult hit, SubmergedConfig config) {
        BlockPos clicked = hit.getBlockPos();
        BlockPos adjacent = clicked.relative(hit.getDirection());
        SubmergedMaterial held = SubmergedMaterials.fromItem(stack);
        if (held.isPresent()) {
            if (!config.allows(held)) return null; // material disabled in the config
            Placement placement = planSubmerge(level, player, clicked, held, config);
            // The clicked block is tried first. Only when it cannot take the material is the block
            // on the clicked face tried, so clicking a host's side fills that host rather than its
            // neighbour.
            return placement != null ? placement : planSubmerge(level, player, adjacent, held, config);
        }
        Placement placement = planHost(level, player, hand, stack, hit, clicked, config);
        return placement != null ? placement : planHost(level, player, hand, stack, hit, adjacent, config);
    }

    /** Submerges {@code held} into the supporting host's cavity at {@code pos}, if the host and the material both permit it. */
    private static Placement planSubmerge(Level level, Player player, BlockPos pos,
                                          SubmergedMaterial held, SubmergedConfig config) {
        BlockState state = level.getBlockState(pos);
        SubmergedMaterial material = resolveTarget(SubmergedState.get(state), held);
        if (material == null) return null;
        BlockState updated = trySubmerge(level, player, pos, state, material, config);
        return updated == null ? null : new Placement(pos, updated, material, false);
    }

    /** Places the held host at {@code pos}, submerged in the material already there. */
    private static Placement planHost(Level level, Player player, InteractionHand hand,
                                      ItemStack stack, BlockHitResult hit, BlockPos pos,
                                      SubmergedConfig config) {
        if (!(stack.getItem() instanceof BlockItem blockItem)) return null;
        SubmergedMaterial material = SubmergedMaterials.fromBlock(level.getBlockState(pos));
        if (!material.isPresent() || !config.allows(material)) return null;
        // The anchored context takes `pos` as the clicked position itself.
        BlockState placed = blockItem.getBlock().getStateForPlacement(
                new AnchoredPlaceContext(level, player, hand, stack, hit.withPosition(pos)));
        // A host that could not stand at pos is refused here, before any world change.
        if (placed == null || !placed.canSurvive(level, pos)) return null;
        BlockState updated = trySubmerge(level, player, pos, placed, material, config);
        return updated == null ? null : new Placement(pos, updated, material, true);
    }

    /** Returns the state to place if {@code material} may fill {@code state} at {@code pos}, or null. */
    private static BlockState trySubmerge(Level level, Player player, BlockPos pos, BlockState state,
                                          SubmergedMaterial material, SubmergedConfig config) {
        if (!SubmergedState.supports(state) || !SubmergedState.hasFreeSpace(state, level, pos)) return null;
        // Carpeted stairs are left to Amendments when it handles them.
        if (material.kind() == SubmergedMaterial.Kind.CARPET
                && SubmergedGeometry.wrappedStairShape(state) != null
                && SubmergedCompat.amendmentsHandlesCarpetedStairs()) return null;
        // Lava cannot go into a waterlogged host.
        if (material.kind() == SubmergedMaterial.Kind.LAVA && isWaterlogged(state)) return null;
        // Snow layers must fit both the configured cap and the host's free space.
        int fit = Math.min(config.effectiveMaxSnowLayers(), SubmergedGeometry.maxSnowLayers(state));
        if (material.snowLayers() > fit) return null;
        TagKey<Block> permission = SubmergedTags.forMaterial(material);
        // A material with no permission tag is never placeable, and neither is a host missing the
        // tag.
        if (permission == null || !state.is(permission)) return null; // host not tagged for this material
        BlockState updated = SubmergedState.set(state, material);
        // Don't place into the space of an entity.
        if (!level.isUnobstructed(updated, pos, CollisionContext.placementContext(player))) return null;
        return updated;
    }

    /**
     * When the held block would take up the host's free space at the placement position, clears
     * the secondary material there (with break particles and its drops) so the block can be
     * placed normally.
     *
     * @return true if the secondary was broken off
     */
    private static boolean breakOffOnFill(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        if (!(stack.getItem() instanceof BlockItem blockItem)) return false;
        BlockPlaceContext context = new BlockPlaceContext(level, player, hand, stack, hit);
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        SubmergedMaterial material = SubmergedState.get(state);
        if (!material.isPresent() || !context.canPlace()) return false;
        BlockState merged = blockItem.getBlock().getStateForPlacement(context);
        // If the merged block still leaves free space, the secondary can stay beside it and
        // nothing is broken off.
        if (merged == null || SubmergedState.hasFreeSpace(merged, level, pos)) return false;
        if (!merged.canSurvive(level, pos)
                || !level.isUnobstructed(merged, pos, CollisionContext.placementContext(player))) return false;
        // The state is cleared on both sides so the client's prediction matches the server.
        // Particles and drops follow on the server only.
        level.setBlock(pos, SubmergedState.clear(state), Block.UPDATE_ALL);
        BlockState proxy = SubmergedMaterials.breakingProxy(material);
        // With no proxy block there is nothing to show or drop, but the secondary is still
        // cleared.
        if (level.isClientSide() || proxy == null) return true;
        level.levelEvent(null, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(proxy));
        dropSecondary(level, player, pos, material);
        return true;
    }

    /**
     * A {@link BlockPlaceContext} that places at the clicked position itself, replacing what is
     * there — see {@link #planHost}.
     */
    private static final class AnchoredPlaceContext extends BlockPlaceContext {
        private AnchoredPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
            super(level, player, hand, stack, hit);
            // This makes getClickedPos return the hit position unchanged and lets placement
            // replace what is there.
            this.replaceClicked = true;
        }
    }

    /** Writes the planned state and does the side effects and the consumption. */
    private static void apply(Level level, Player player, InteractionHand hand, ItemStack stack, Placement placement) {
        BlockPos pos = placement.pos();
        BlockState updated = placement.updated();
        SubmergedMaterial material = placement.material();
        // The state is written before the effects, so setPlacedBy, sounds and game events see the
        // block in place.
        level.setBlock(pos, updated, Block.UPDATE_ALL);

        if (placement.placingHost()) {
            placeHostEffects(level, player, pos, updated, stack);
        } else {
            level.playSound(null, pos, placeSound(material), SoundSource.BLOCKS, 1.0F, 1.0F);
            consume(player, hand, stack, material);
        }

        if (material.kind() == SubmergedMaterial.Kind.LAVA) {
            // The tick is scheduled by hand because setBlock does not start the lava fluid's own
            // updates.
            level.scheduleTick(pos, Fluids.LAVA, Fluids.LAVA.getTickDelay(level));
        }
    }

    /**
     * The side effects of a host placed from the hand: setPlacedBy, the placed-block advancement
     * trigger, the block's own place sound, the place game event and the item consumption.
     */
    private static void placeHostEffects(Level level, Player player, BlockPos pos,
                                         BlockState placed, ItemStack stack) {
        // setPlacedBy receives the host without its secondary, the same state a plain placement
        // would give it.
        placed.getBlock().setPlacedBy(level, pos, SubmergedState.clear(placed), player, stack);
        if (player instanceof ServerPlayer serverPlayer) CriteriaTriggers.PLACED_BLOCK.trigger(serverPlayer, pos, stack);
        SoundType sound = placed.getSoundType();
        // This follows the usual block-place sound: a volume of 1.0 stays 1.0, a volume of 0.6
        // becomes 0.8, and the pitch is lowered to 80 %.
        level.playSound(null, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, placed));
        stack.consume(1, player);
    }

    /**
     * Breaking while aiming at the secondary removes only the secondary and drops its proxy's
     * loot; otherwise the break goes ahead normally.
     */
    private static boolean onBeforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // A secondary with no proxy block cannot be broken off on its own, so the whole block
        // breaks normally.
        if (SubmergedMaterials.breakingProxy(SubmergedState.get(state)) == null) return true;
        // Returning true lets the normal break go ahead; returning false cancels it.
        if (!SubmergedTargeting.isAimingAtSecondary(player, level, pos, state)) return true; // aimed at the host
        if (!level.isClientSide()) {
            level.setBlock(pos, SubmergedState.clear(state), Block.UPDATE_ALL);
            // state is the state before the break, so SubmergedState.get(state) still yields the
            // material after the world was cleared.
            level.levelEvent(player, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(SubmergedMaterials.breakingProxy(SubmergedState.get(state))));
            dropSecondary(level, player, pos, SubmergedState.get(state));
        }
        // Returning false on the client too keeps the host from vanishing in the client's
        // prediction.
        return false; // the host stays
    }

    /**
     * When the host has been broken to air, the secondary's proxy block is left in its place, or
     * dropped if it cannot stay there.
     */
    private static void onAfterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        SubmergedMaterial material = SubmergedState.get(state);
        // The proxy is left behind only when the break left air. If something else now stands at
        // pos, the secondary is not restored.
        if (SubmergedMaterials.breakingProxy(material) != null && level.getBlockState(pos).isAir()) {
            // A proxy that cannot stand at pos, for example without support below, is dropped as
            // loot instead.
            if (!SubmergedMaterials.breakingProxy(material).canSurvive(level, pos)) {
                dropSecondary(level, player, pos, material);
                return;
            }
            level.setBlock(pos, SubmergedMaterials.breakingProxy(material), Block.UPDATE_ALL);
        }
    }

    /**
     * Spawns the loot of the secondary's proxy block, rolled with the player's main-hand tool.
     * Nothing drops in creative.
     */
    private static void dropSecondary(Level level, Player player, BlockPos pos, SubmergedMaterial material) {
        // Loot rolls only on a server level and never in creative, so a creative break leaves
        // nothing.
        if (level.isClientSide() || player.getAbilities().instabuild || !(level instanceof ServerLevel serverLevel)) return;
        BlockState proxy = SubmergedMaterials.breakingProxy(material);
        if (proxy == null) return;
        // The proxy has no block entity, so none is passed. The tool in the main hand drives
        // enchantment-dependent loot.
        for (ItemStack drop : Block.getDrops(proxy, serverLevel, pos, null, player, player.getMainHandItem())) {
            Block.popResource(level, pos, drop);
        }
    }

    /** A lava bucket becomes an empty bucket; anything else shrinks the stack by one. */
    private static void consume(Player player, InteractionHand hand, ItemStack stack, SubmergedMaterial material) {
        // In creative the held stack and lava bucket stay as they are.
        if (player.getAbilities().instabuild) return; // creative placement is free
        if (material.kind() == SubmergedMaterial.Kind.LAVA) {
            player.setItemInHand(hand, new ItemStack(Items.BUCKET));
        } else {
            stack.shrink(1);
        }
    }

    /**
     * Snow accumulates: held snow adds one layer to existing snow. Any other material only goes
     * into a host without a secondary.
     */
    private static SubmergedMaterial resolveTarget(SubmergedMaterial current, SubmergedMaterial held) {
        // Any material other than snow needs an empty host. A host that already holds something
        // refuses it.
        if (held.kind() != SubmergedMaterial.Kind.SNOW) return current.isPresent() ? null : held;
        // Held snow can go only into an empty host or one that already holds snow.
        if (current.isPresent() && current.kind() != SubmergedMaterial.Kind.SNOW) return null;
        // Each placement adds exactly one layer: a host with 2 layers asks for 3. The cap check in
        // trySubmerge decides whether 3 fits.
        return SubmergedMaterial.forSnowLayers(current.snowLayers() + 1);
    }

    private static InteractionResult pickUpLava(Player player, Level level, InteractionHand hand, ItemStack stack, BlockPos pos, BlockState state) {
        // The client only reports success. The server clears the lava and swaps the bucket.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        level.setBlock(pos, SubmergedState.clear(state), Block.UPDATE_ALL);
        level.playSound(null, pos, SoundEvents.BUCKET_FILL_LAVA, SoundSource.BLOCKS, 1.0F, 1.0F);
        // createFilledResult handles a stack of several buckets and creative mode, so only one
        // bucket is turned into a lava bucket.
        player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.LAVA_BUCKET)));
        return InteractionResult.SUCCESS_SERVER;
    }

    private static boolean isWaterlogged(BlockState state) {
        // The property check comes first, since getValue on a state without WATERLOGGED would
        // throw.
        return state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED);
    }

    private static SoundEvent placeSound(SubmergedMaterial material) {
        // Lava has no block to take a place sound from, so the bucket's empty sound stands in.
        if (material.kind() == SubmergedMaterial.Kind.LAVA) return SoundEvents.BUCKET_EMPTY_LAVA;
        // The place sound of the material's representative block.
        return SubmergedMaterials.representativeBlock(material).defaultBlockState().getSoundType().getPlaceSound();
    }
}
