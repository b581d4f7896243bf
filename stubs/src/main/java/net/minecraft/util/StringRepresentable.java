// Stand-in for Minecraft's StringRepresentable (1.21.1): enums serialized by name.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.*;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        EnumCodec(E[] values) {
            this.values = values;
        }

        public E byName(String name) {
            for (E e : values) if (e.getSerializedName().equals(name)) return e;
            return null;
        }

        @Override
        public DataResult<E> parse(JsonElement json) {
            return STRING.parse(json).flatMap(name -> {
                E e = byName(name);
                return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + name);
            });
        }

        @Override
        public DataResult<JsonElement> encodeStart(E value) {
            return STRING.encodeStart(value.getSerializedName());
        }
    }
}
