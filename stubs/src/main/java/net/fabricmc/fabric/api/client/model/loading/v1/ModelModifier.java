// Stand-in for Fabric API's ModelModifier: changes block state models as they load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelModifier {
    public static final Identifier WRAP_PHASE = Identifier.fromNamespaceAndPath("fabric", "wrap");

    private ModelModifier() {}

    public interface OnLoadBlock {
        BlockStateModel.UnbakedRoot modifyModelOnLoad(BlockStateModel.UnbakedRoot model, Context context);

        record Context(BlockState state) {}
    }
}
