// Stand-in for Minecraft's ModelBaker: bakes a model file into a part, failing where the file is missing.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.resources.Identifier;

public class ModelBaker {
    public BlockStateModelPart bake(Identifier model, ModelState state) {
        String file = "assets/" + model.namespace() + "/models/" + model.getPath() + ".json";
        if (ClassLoader.getSystemClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing model " + model + " (" + file + ")");
        }
        return new BlockStateModelPart(model, state);
    }
}
