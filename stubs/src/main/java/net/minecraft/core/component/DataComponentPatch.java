// Stand-in for Minecraft's DataComponentPatch (1.21.1): immutable set/removed components, with value equality.
package net.minecraft.core.component;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    public static final Codec<DataComponentPatch> CODEC = Codec.of(DataComponentPatch::decode, DataComponentPatch::encode);
    // Writes one count, then each entry's type as a ResourceLocation followed by a present flag;
    // Minecraft instead writes separate added and removed counts and sends each type as its
    // numeric registry id.
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.of(
            (buf, patch) -> {
                ByteBufCodecs.VAR_INT.encode(buf, patch.map.size());
                patch.map.forEach((type, value) -> {
                    ResourceLocation.STREAM_CODEC.encode(buf, typeId(type));
                    buf.writeBoolean(value.isPresent());
                    value.ifPresent(v -> ((DataComponentType) type).streamCodec().encode(buf, v));
                });
            },
            buf -> {
                Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
                for (int i = ByteBufCodecs.VAR_INT.decode(buf); i > 0; i--) {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.STREAM_CODEC.decode(buf));
                    map.put(type, buf.readBoolean() ? Optional.of(type.streamCodec().decode(buf)) : Optional.empty());
                }
                return map.isEmpty() ? EMPTY : new DataComponentPatch(map);
            });

    private final Map<DataComponentType<?>, Optional<?>> map; // Optional.empty() = removed

    DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return map.entrySet();
    }

    private static ResourceLocation typeId(DataComponentType<?> type) {
        ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
        if (id == null) throw new IllegalStateException("Unregistered component type " + type);
        return id;
    }

    private static DataResult<DataComponentPatch> decode(JsonElement json) {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not a component patch: " + json);
        Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            boolean removed = e.getKey().startsWith("!");
            ResourceLocation id = ResourceLocation.parse(removed ? e.getKey().substring(1) : e.getKey());
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
            if (type == null) return DataResult.error(() -> "Unknown component type " + e.getKey());
            DataResult<?> value = removed ? DataResult.success(null) : type.codecOrThrow().parse(e.getValue());
            if (value.isError()) return DataResult.error(() -> e.getKey() + ": " + value.error().get().message());
            map.put(type, Optional.ofNullable(value.getOrThrow()));
        }
        return DataResult.success(map.isEmpty() ? EMPTY : new DataComponentPatch(map));
    }

    private static DataResult<JsonElement> encode(DataComponentPatch patch) {
        JsonObject obj = new JsonObject();
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.map.entrySet()) {
            DataComponentType type = e.getKey();
            if (type.codec() == null) continue;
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
}
