// Stand-in for Fabric API's Event: listeners in the order registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** There is one phase here, so every phase's listeners run in the order registered. */
    public void register(Identifier phase, T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }
}
