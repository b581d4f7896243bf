// Stand-in for Minecraft's StateDefinition (1.21.1): the properties of an owner and its interned states.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> propertiesByName;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    protected StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.propertiesByName = Map.copyOf(properties);
        this.factory = factory;
    }

    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : propertiesByName.values()) values.put(property, property.getPossibleValues().getFirst());
        return getState(values);
    }

    public synchronized S getState(Map<Property<?>, Comparable<?>> values) {
        if (!values.keySet().equals(propertiesByName.values().stream().collect(java.util.stream.Collectors.toSet())))
            throw new IllegalArgumentException("Values " + values + " do not match the properties of " + owner);
        Map<Property<?>, Comparable<?>> key = Map.copyOf(values);
        // States are made on first request and then cached; Minecraft builds every combination of
        // values when the definition is created.
        return states.computeIfAbsent(key, k -> factory.create(owner, k));
    }

    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> property : props) {
                if (properties.containsKey(property.getName()))
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.getName());
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
