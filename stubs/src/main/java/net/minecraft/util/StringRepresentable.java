// Stand-in for Minecraft's StringRepresentable (1.21.1): enums serialized by name.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.google.gson.JsonElement;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Codec<E> codec;
        private final E[] values;

        EnumCodec(E[] values) {
            this.values = values;
            this.codec = Codec.STRING.comapFlatMap(
                    name -> {
                        E e = byName(name);
                        return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + name);
                    },
                    StringRepresentable::getSerializedName);
        }

        public E byName(String name) {
            for (E e : values) if (e.getSerializedName().equals(name)) return e;
            return null;
        }

        public E byName(String name, E defaultValue) {
            E e = byName(name);
            return e != null ? e : defaultValue;
        }

        @Override
        public DataResult<E> parse(JsonElement json) {
            return codec.parse(json);
        }

        @Override
        public DataResult<JsonElement> encodeStart(E value) {
            return codec.encodeStart(value);
        }
    }
}
