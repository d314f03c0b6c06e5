/*
 * Block state model that draws the host's model plus an overlay model fetched by key from the
 * current model manager on every call. Overlay parts and quads are appended after the host's. When
 * the host state has a nonzero position offset, overlay quads are translated by its negation.
 * Geometry keys and material flags combine host and overlay, so anything keyed or flagged on this
 * model accounts for both. When the overlay cannot be resolved, every method behaves exactly like
 * the bare host model.
 */
package lantavio.submergedblocks.client.model;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.FabricModelManager;
import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBlockStateModel;
import net.fabricmc.fabric.api.client.renderer.v1.Renderer;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Wraps the host block's model and adds the overlay model registered under
 * {@code overlayKey}, looked up from the model manager each time it is used.
 */
public class SubmergedOverlayModel extends WrapperBlockStateModel {
    /**
     * Geometry key combining the delegate's key with the overlay key.
     */
    private record GeometryKey(Object delegate, ExtraModelKey<BlockStateModel> overlay) {}

    private final ExtraModelKey<BlockStateModel> overlayKey;

    public SubmergedOverlayModel(BlockStateModel wrapped, ExtraModelKey<BlockStateModel> overlayKey) {
        super(wrapped);
        this.overlayKey = overlayKey;
    }

    @Override
    public void collectParts(RandomSource random, List<BlockStateModelPart> output) {
        // Host parts go in first, and the overlay's parts are appended to the same output list.
        super.collectParts(random, output);
        BlockStateModel overlay = overlayModel();
        if (overlay != null) {
            overlay.collectParts(random, output);
        }
    }

    @Override
    public void emitQuads(QuadEmitter emitter, BlockAndTintGetter blockView, BlockPos pos, BlockState state,
                          RandomSource random, Predicate<Direction> cullTest) {
        super.emitQuads(emitter, blockView, pos, state, random, cullTest);
        BlockStateModel overlay = overlayModel();
        if (overlay == null) {
            return;
        }
        // Only the overlay's quads pass through the grounded emitter; the host's quads were
        // already emitted unchanged above.
        overlay.emitQuads(grounded(emitter, pos, state), blockView, pos, state, random, cullTest);
    }

    /**
     * Returns an emitter that undoes the state's position offset on every quad,
     * so the overlay is not shifted along with the host.
     */
    private static QuadEmitter grounded(QuadEmitter emitter, BlockPos pos, BlockState state) {
        if (!state.hasOffsetFunction()) {
            return emitter;
        }
        Vec3 offset = state.getOffset(pos);
        // A zero offset needs no extra emitter. For an offset of (0.1, 0, -0.2), each overlay quad
        // is translated by (-0.1, 0, 0.2).
        if (offset.x == 0.0D && offset.y == 0.0D && offset.z == 0.0D) {
            return emitter;
        }
        return Renderer.get().quadEmitter(quad -> {
            // Each quad is copied into the real emitter, translated, then emitted, so the target
            // emitter receives one adjusted quad per overlay quad.
            emitter.copyFrom(quad);
            emitter.translate((float) -offset.x, (float) -offset.y, (float) -offset.z);
            emitter.emit();
        });
    }

    @Override
    public Object createGeometryKey(BlockAndTintGetter blockView, BlockPos pos, BlockState state, RandomSource random) {
        Object delegate = super.createGeometryKey(blockView, pos, state, random);
        // A null host key is passed through unwrapped. Otherwise pairing it with overlayKey gives
        // two wrappers over the same host geometry but different overlays distinct keys.
        return delegate == null ? null : new GeometryKey(delegate, overlayKey);
    }

    @Override
    public int materialFlags() {
        BlockStateModel overlay = overlayModel();
        // Flags are OR-ed, so a flag set by either the host or the overlay is reported.
        return super.materialFlags() | (overlay == null ? 0 : overlay.materialFlags());
    }

    @Override
    public int materialFlags(BlockAndTintGetter blockView, BlockPos pos, BlockState state, RandomSource random) {
        BlockStateModel overlay = overlayModel();
        return super.materialFlags(blockView, pos, state, random)
                | (overlay == null ? 0 : overlay.materialFlags(blockView, pos, state, random));
    }

    private BlockStateModel overlayModel() {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a client instance there is no model manager, and the model falls back to the
        // host alone.
        if (minecraft == null) {
            return null;
        }
        // The key is resolved on each use rather than stored, so the result comes from whichever
        // model manager is current; callers treat a null result as "no overlay".
        return ((FabricModelManager) minecraft.getModelManager()).getModel(overlayKey);
    }
}
