// Stand-in for Minecraft's ModelState: how a model is turned or moved.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Transformation;

public interface ModelState {
    ModelState IDENTITY = new ModelState() {};

    default Transformation transformation() {
        return Transformation.IDENTITY;
    }
}
