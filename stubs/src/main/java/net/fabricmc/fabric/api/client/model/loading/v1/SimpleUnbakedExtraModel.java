// Stand-in for Fabric API's SimpleUnbakedExtraModel: an extra model made of one model file.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.function.Function;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.resources.Identifier;

public final class SimpleUnbakedExtraModel<T> {
    private final Function<ModelBaker, T> baking;

    private SimpleUnbakedExtraModel(Function<ModelBaker, T> baking) {
        this.baking = baking;
    }

    public static SimpleUnbakedExtraModel<BlockStateModel> blockStateModel(Identifier model) {
        return blockStateModel(model, ModelState.IDENTITY);
    }

    public static SimpleUnbakedExtraModel<BlockStateModel> blockStateModel(Identifier model, ModelState state) {
        return new SimpleUnbakedExtraModel<>(baker -> baker.bake(model, state));
    }

    public T bake(ModelBaker baker) {
        return baking.apply(baker);
    }
}
