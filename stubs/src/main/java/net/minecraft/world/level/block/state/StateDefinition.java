// Stand-in for Minecraft's StateDefinition: every combination of an owner's property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final Map<String, Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    private StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.properties = new TreeMap<>(properties);
        List<Map<Property<?>, Comparable<?>>> combinations = List.of(new LinkedHashMap<>());
        for (Property<?> property : this.properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<Property<?>, Comparable<?>> values : combinations) {
            S state = factory.create(owner, values);
            table.put(values, state);
            states.add(state);
        }
        states.forEach(state -> state.table = table);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public S any() {
        return states.get(0);
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                // A second property with the same name replaces the first here, whereas
                // Minecraft's Builder throws IllegalArgumentException on a duplicate name.
                properties.put(property.getName(), property);
            }
            return this;
        }

        /** The properties added so far. */
        public List<Property<?>> properties() {
            return List.copyOf(properties.values());
        }

        public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) {
            // The defaultState function is ignored here, while Minecraft passes it on to build the
            // definition's codec.
            return new StateDefinition<>(owner, factory, properties);
        }
    }
}
