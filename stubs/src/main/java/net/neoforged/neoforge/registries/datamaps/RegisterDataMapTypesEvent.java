// Stand-in for NeoForge's RegisterDataMapTypesEvent: mods register the data map types the data packs fill.
package net.neoforged.neoforge.registries.datamaps;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDataMapTypesEvent extends Event implements IModBusEvent {
    private final List<DataMapType<?, ?>> types = new ArrayList<>();

    public <T, R> void register(DataMapType<R, T> type) {
        if (types.stream().anyMatch(t -> t.id().equals(type.id()) && t.registryKey().equals(type.registryKey())))
            throw new IllegalArgumentException("Tried to register data map type " + type.id() + " twice");
        types.add(type);
    }

    public List<DataMapType<?, ?>> getTypes() {
        return Collections.unmodifiableList(types);
    }
}
