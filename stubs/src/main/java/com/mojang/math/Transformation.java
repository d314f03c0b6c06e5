// Stand-in for Minecraft's Transformation: a model transform matrix.
package com.mojang.math;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public record Transformation(Matrix4f matrix) {
    public static final Transformation IDENTITY = new Transformation(new Matrix4f());

    public Vector3f translation() {
        return matrix.getTranslation(new Vector3f());
    }
}
