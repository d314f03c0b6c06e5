// Stand-in for Fabric API's WrapperUnbakedRootBlockStateModel: an unbaked root model that hands every call to the one it wraps.
package net.fabricmc.fabric.api.client.model.loading.v1.wrapper;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.world.level.block.state.BlockState;

public abstract class WrapperUnbakedRootBlockStateModel implements BlockStateModel.UnbakedRoot {
    protected final BlockStateModel.UnbakedRoot wrapped;

    protected WrapperUnbakedRootBlockStateModel(BlockStateModel.UnbakedRoot wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public BlockStateModel bake(BlockState state, ModelBaker baker) {
        return wrapped.bake(state, baker);
    }

    @Override
    public Object visualEqualityGroup(BlockState state) {
        return wrapped.visualEqualityGroup(state);
    }
}
