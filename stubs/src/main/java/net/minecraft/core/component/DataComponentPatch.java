// Stand-in for Minecraft's DataComponentPatch (1.21.1): immutable set/removed components, with value equality.
package net.minecraft.core.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    /** JSON object: "ns:id" -> value for set components, "!ns:id" -> {} for removed ones (transient ones skipped). */
    public static final Codec<DataComponentPatch> CODEC = Codec.of(DataComponentPatch::decode, DataComponentPatch::encode);
    /** Set components then removed ones, each by id; set values through the type's stream codec. */
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.of(
            (buf, patch) -> {
                var set = patch.map.entrySet().stream().filter(e -> e.getValue().isPresent()).toList();
                var removed = patch.map.entrySet().stream().filter(e -> e.getValue().isEmpty()).toList();
                ByteBufCodecs.VAR_INT.encode(buf, set.size());
                ByteBufCodecs.VAR_INT.encode(buf, removed.size());
                for (var e : set) {
                    ResourceLocation.STREAM_CODEC.encode(buf, typeId(e.getKey()));
                    encodeValue(buf, e.getKey(), e.getValue().get());
                }
                for (var e : removed) ResourceLocation.STREAM_CODEC.encode(buf, typeId(e.getKey()));
            },
            buf -> {
                int set = ByteBufCodecs.VAR_INT.decode(buf), removed = ByteBufCodecs.VAR_INT.decode(buf);
                Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
                for (int i = 0; i < set; i++) {
                    DataComponentType<?> type = typeOf(ResourceLocation.STREAM_CODEC.decode(buf));
                    map.put(type, Optional.of(type.streamCodec().decode(buf)));
                }
                for (int i = 0; i < removed; i++) map.put(typeOf(ResourceLocation.STREAM_CODEC.decode(buf)), Optional.empty());
                return map.isEmpty() ? EMPTY : new DataComponentPatch(map);
            });

    // Optional.empty() marks a removed component.
    private final Map<DataComponentType<?>, Optional<?>> map;

    DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The patched value (Optional.empty() if removed), or null if the patch does not touch the type. */
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> get(DataComponentType<? extends T> type) {
        return (Optional<? extends T>) map.get(type);
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return map.entrySet();
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    private static ResourceLocation typeId(DataComponentType<?> type) {
        ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
        if (id == null) throw new IllegalStateException("Unregistered component type " + type);
        return id;
    }

    private static DataComponentType<?> typeOf(ResourceLocation id) {
        DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
        if (type == null) throw new IllegalStateException("Unknown component type " + id);
        return type;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeValue(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
        type.streamCodec().encode(buf, (T) value);
    }

    private static DataResult<DataComponentPatch> decode(JsonElement json) {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not a component patch: " + json);
        Builder builder = builder();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            boolean removed = e.getKey().startsWith("!");
            ResourceLocation id = ResourceLocation.tryParse(removed ? e.getKey().substring(1) : e.getKey());
            DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
            if (type == null) return DataResult.error(() -> "Unknown component type " + e.getKey());
            if (removed) {
                builder.map.put(type, Optional.empty());
                continue;
            }
            DataResult<?> value = type.codecOrThrow().parse(e.getValue());
            if (value.isError()) return DataResult.error(() -> e.getKey() + ": " + value.error().get().message());
            builder.map.put(type, Optional.of(value.getOrThrow()));
        }
        return DataResult.success(builder.build());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DataResult<JsonElement> encode(DataComponentPatch patch) {
        JsonObject obj = new JsonObject();
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.map.entrySet()) {
            DataComponentType type = e.getKey();
            if (type.isTransient()) continue;
            if (e.getValue().isEmpty()) {
                obj.add("!" + typeId(type), new JsonObject());
                continue;
            }
            DataResult<JsonElement> value = type.codec().encodeStart(e.getValue().get());
            if (value.isError()) return value;
            obj.add(typeId(type).toString(), value.getOrThrow());
        }
        return DataResult.success(obj);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataComponentPatch p && map.equals(p.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return "DataComponentPatch" + map;
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            map.put(type, Optional.of(value));
            return this;
        }

        public <T> Builder remove(DataComponentType<T> type) {
            map.put(type, Optional.empty());
            return this;
        }

        public DataComponentPatch build() {
            return map.isEmpty() ? EMPTY : new DataComponentPatch(map);
        }
    }
}
