// Stand-in for Fabric API's ModelLoadingPlugin: adds extra models and modifiers at each model load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.resources.model.ModelManager;

public interface ModelLoadingPlugin {
    void initialize(Context context);

    static void register(ModelLoadingPlugin plugin) {
        ModelManager.PLUGINS.add(plugin);
    }

    interface Context {
        <T> void addModel(ExtraModelKey<T> key, SimpleUnbakedExtraModel<T> model);

        Event<ModelModifier.OnLoadBlock> modifyBlockModelOnLoad();
    }
}
