// Stand-in for Minecraft's BlockStateModel, with Fabric API's additions: a baked block model and its parts.
package net.minecraft.client.renderer.block.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public interface BlockStateModel {
    void collectParts(RandomSource random, List<BlockStateModelPart> output);

    /** One quad per part, placed by the part's transformation. */
    default void emitQuads(QuadEmitter emitter, BlockAndTintGetter blockView, BlockPos pos, BlockState state,
                           RandomSource random, Predicate<Direction> cullTest) {
        // Fabric API emits every quad of each part and skips faces that cullTest rejects; this
        // stub emits one quad per part, named after the part, and ignores cullTest.
        List<BlockStateModelPart> parts = new ArrayList<>();
        collectParts(random, parts);
        for (BlockStateModelPart part : parts) {
            Vector3f translation = part.state().transformation().translation();
            emitter.sprite = part.model().toString();
            emitter.translate(translation.x, translation.y, translation.z);
            emitter.emit();
        }
    }

    default Object createGeometryKey(BlockAndTintGetter blockView, BlockPos pos, BlockState state, RandomSource random) {
        return this;
    }

    default int materialFlags() {
        return 0;
    }

    default int materialFlags(BlockAndTintGetter blockView, BlockPos pos, BlockState state, RandomSource random) {
        return materialFlags();
    }

    interface UnbakedRoot {
        BlockStateModel bake(BlockState state, ModelBaker baker);

        Object visualEqualityGroup(BlockState state);
    }
}
