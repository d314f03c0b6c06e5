// Stand-in for Fabric API's QuadEmitter: builds a quad and hands it on when emitted.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.function.Consumer;

public class QuadEmitter extends QuadView {
    private final Consumer<QuadView> sink;

    public QuadEmitter(Consumer<QuadView> sink) {
        this.sink = sink;
    }

    public QuadEmitter copyFrom(QuadView quad) {
        sprite = quad.sprite;
        x = quad.x;
        y = quad.y;
        z = quad.z;
        return this;
    }

    public QuadEmitter translate(float dx, float dy, float dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public QuadEmitter emit() {
        QuadView quad = new QuadView();
        quad.sprite = sprite;
        quad.x = x;
        quad.y = y;
        quad.z = z;
        // Only the position resets and the sprite carries over, unlike Fabric API's emit(), which
        // clears the whole quad.
        x = y = z = 0;
        sink.accept(quad);
        return this;
    }
}
