// Stand-in for DataFixerUpper's MapCodec: reads/writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Works only on Gson JsonObjects. DataFixerUpper's MapCodec decodes and encodes through any
     * DynamicOps and a MapLike of fields.
     */
    public abstract DataResult<A> decode(JsonObject obj);

    public abstract DataResult<JsonObject> encode(A value, JsonObject obj);

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject obj) {
                return DataResult.success(value);
            }

            @Override
            public DataResult<JsonObject> encode(A v, JsonObject obj) {
                return DataResult.success(obj);
            }
        };
    }

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return Codec.of(j -> j.isJsonObject() ? decode(j.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + j),
                a -> encode(a, new JsonObject()).map(o -> o));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<S> decode(JsonObject obj) {
                return self.decode(obj).flatMap(a -> to.apply(a).map(s -> (S) s));
            }

            @Override
            public DataResult<JsonObject> encode(S value, JsonObject obj) {
                return from.apply(value).flatMap(a -> self.encode((A) a, obj));
            }
        };
    }
}
