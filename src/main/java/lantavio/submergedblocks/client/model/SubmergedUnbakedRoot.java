package lantavio.submergedblocks.client.model;

import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperUnbakedRootBlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.StairsShape;

import lantavio.submergedblocks.state.SubmergedGeometry;
import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedState;

/**
 * Wraps the host's unbaked model so that states holding a material with an
 * overlay bake into a {@link SubmergedOverlayModel}. The visual equality group
 * includes the material, so states differing only in it are not shared.
 */
public class SubmergedUnbakedRoot extends WrapperUnbakedRootBlockStateModel {
    public SubmergedUnbakedRoot(BlockStateModel.UnbakedRoot wrapped) {
        super(wrapped);
    }

    private record Group(Object delegate, SubmergedMaterial material) {}

    @Override
    public Object visualEqualityGroup(BlockState state) {
        // Sharing a delegate group while holding different materials would bake the wrong overlay,
        // so the material is part of the key.
        return new Group(super.visualEqualityGroup(state), SubmergedState.get(state));
    }

    @Override
    public BlockStateModel bake(BlockState state, ModelBaker baker) {
        BlockStateModel baked = super.bake(state, baker);
        SubmergedMaterial material = SubmergedState.get(state);
        if (!SubmergedOverlayModels.hasOverlayModel(material)) {
            // Materials without an overlay keep the plain baked host model.
            return baked;
        }
        ExtraModelKey<BlockStateModel> key = null;
        // Wrapped stairs use the stair overlay; everything else falls through
        // to the flat overlay for its height.
        StairsShape shape = SubmergedGeometry.wrappedStairShape(state);
        if (shape != null) {
            key = SubmergedOverlayModels.stairKeyFor(material, shape, state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        }
        // A stair state with no stair key for its material falls back to the flat overlay.
        if (key == null) {
            key = SubmergedOverlayModels.keyFor(material, SubmergedGeometry.heightIndex(state));
        }
        // Missing keys leave the host unwrapped and never produce an overlay with a null key.
        return key == null ? baked : new SubmergedOverlayModel(baked, key);
    }
}
