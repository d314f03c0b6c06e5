// Stand-in for Minecraft's BlockStateModelPart: one model file placed by a model state; baked alone, it is its own model.
package net.minecraft.client.renderer.block.dispatch;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public record BlockStateModelPart(Identifier model, ModelState state) implements BlockStateModel {
    @Override
    public void collectParts(RandomSource random, List<BlockStateModelPart> output) {
        output.add(this);
    }

    @Override
    public String toString() {
        return model + (state instanceof BlockModelRotation rotation ? " rotated " + rotation.rotation()
                : " moved " + state.transformation().translation().toString(NumberFormat.getInstance(Locale.ROOT)));
    }
}
