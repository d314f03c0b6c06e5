/*
 * Model loading plugin. It first registers the extra overlay models. Then, in the wrap phase, it
 * replaces the unbaked model of each block state that SubmergedState.supports accepts with a
 * SubmergedUnbakedRoot. All other states keep their original model.
 */
package lantavio.submergedblocks.client.model;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;

import lantavio.submergedblocks.state.SubmergedState;

public class SubmergedModelLoadingPlugin implements ModelLoadingPlugin {
    @Override
    public void initialize(Context context) {
        SubmergedOverlayModels.register(context);

        // Wrap the models of every block state that can hold a submerged material.
        context.modifyBlockModelOnLoad().register(ModelModifier.WRAP_PHASE,
                (model, modelContext) -> SubmergedState.supports(modelContext.state())
                        ? new SubmergedUnbakedRoot(model)
                        : model);
    }
}
