// Stand-in for Minecraft's BlockModelRotation: a model turned about the vertical axis.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.OctahedralGroup;
import com.mojang.math.Transformation;

import org.joml.Matrix4f;

public record BlockModelRotation(OctahedralGroup rotation) implements ModelState {
    public static BlockModelRotation get(OctahedralGroup rotation) {
        return new BlockModelRotation(rotation);
    }

    @Override
    public Transformation transformation() {
        return new Transformation(new Matrix4f().rotationY((float) (-Math.PI / 2 * rotation.quarterTurns())));
    }
}
