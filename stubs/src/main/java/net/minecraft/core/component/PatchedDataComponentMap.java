// Stand-in for Minecraft's PatchedDataComponentMap (1.21.1): a prototype map plus mutable changes.
package net.minecraft.core.component;

import java.util.*;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch; // Optional.empty() = removed from the prototype

    public PatchedDataComponentMap(DataComponentMap prototype) {
        this(prototype, new LinkedHashMap<>());
    }

    private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static PatchedDataComponentMap fromPatch(DataComponentMap prototype, DataComponentPatch changes) {
        PatchedDataComponentMap map = new PatchedDataComponentMap(prototype);
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : changes.entrySet()) {
            if (e.getValue().isPresent()) map.set((DataComponentType) e.getKey(), e.getValue().get());
            else map.remove(e.getKey());
        }
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return changed != null ? (T) changed.orElse(null) : prototype.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        Object previous = get(type);
        if (value == null) remove(type);
        else if (Objects.equals(value, prototype.get(type))) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return (T) previous;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        if (prototype.has(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
        return previous;
    }

    public DataComponentPatch asPatch() {
        return patch.isEmpty() ? DataComponentPatch.EMPTY : new DataComponentPatch(patch);
    }

    public PatchedDataComponentMap copy() {
        return new PatchedDataComponentMap(prototype, new LinkedHashMap<>(patch));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatchedDataComponentMap m && prototype.equals(m.prototype) && patch.equals(m.patch);
    }

    @Override
    public int hashCode() {
        return 31 * prototype.hashCode() + patch.hashCode();
    }

    @Override
    public String toString() {
        return "{" + prototype + " => " + patch + "}";
    }
}
