// Stand-in for Fabric API's Renderer: makes quad emitters.
package net.fabricmc.fabric.api.client.renderer.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadView;

public final class Renderer {
    private static final Renderer INSTANCE = new Renderer();

    public static Renderer get() {
        // Always this one instance; Fabric API returns whichever renderer was registered.
        return INSTANCE;
    }

    public QuadEmitter quadEmitter(Consumer<QuadView> sink) {
        return new QuadEmitter(sink);
    }
}
