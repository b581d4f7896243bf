// Stand-in for DataFixerUpper's Codec: JSON-only (gson) decoding/encoding with the combinators callers use.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    /**
     * In this stub, parse reads a gson JsonElement directly; DataFixerUpper's Codec.parse takes a
     * DynamicOps and an input of any format.
     */
    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    /**
     * In this stub, of takes two plain functions, decoder first; the library's Codec.of takes an
     * Encoder and a Decoder.
     */
    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> parse(JsonElement json) {
                return json == null || json.isJsonNull() ? DataResult.error(() -> "Missing value") : decoder.apply(json);
            }

            @Override
            public DataResult<JsonElement> encodeStart(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <P> Codec<P> primitive(String what, Predicate<JsonPrimitive> accepts, Function<JsonPrimitive, P> read) {
        return of(j -> j.isJsonPrimitive() && accepts.test(j.getAsJsonPrimitive()) ? DataResult.success(read.apply(j.getAsJsonPrimitive()))
                : DataResult.error(() -> "Not a " + what + ": " + j), v -> DataResult.success(
                v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((String) v)));
    }

    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString);
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<Integer> INT = primitive("int", JsonPrimitive::isNumber, JsonPrimitive::getAsInt);
    Codec<Float> FLOAT = primitive("float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(i -> i >= min && i <= max ? DataResult.success(i)
                : DataResult.error(() -> "Value " + i + " outside of range [" + min + ":" + max + "]"));
    }

    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
        return of(j -> supplier.get().parse(j), a -> supplier.get().encodeStart(a));
    }

    default Codec<List<A>> listOf() {
        return listOf(0, Integer.MAX_VALUE);
    }

    default Codec<List<A>> listOf(int min, int max) {
        return of(j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            List<A> list = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<A> r = parse(e);
                if (r.isError()) return r.map(a -> null);
                list.add(r.getOrThrow());
            }
            if (list.size() < min || list.size() > max)
                return DataResult.error(() -> "List size " + list.size() + " outside of range [" + min + ":" + max + "]");
            return DataResult.success(List.copyOf(list));
        }, list -> {
            JsonArray arr = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = encodeStart(a);
                if (r.isError()) return r;
                arr.add(r.getOrThrow());
            }
            return DataResult.success(arr);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(j -> parse(j).flatMap(a -> to.apply(a).map(s -> (S) s)),
                s -> from.apply(s).map(a -> (A) a).flatMap(this::encodeStart));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    default MapCodec<A> fieldOf(String name) {
        return optionalFieldOf(name).flatXmap(
                o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name)),
                a -> DataResult.success(Optional.of(a)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public DataResult<Optional<A>> decode(JsonObject obj) {
                JsonElement e = obj.get(name);
                if (e == null || e.isJsonNull()) return DataResult.success(Optional.empty());
                return parse(e).map(Optional::of).mapError(m -> name + ": " + m);
            }

            @Override
            public DataResult<JsonObject> encode(Optional<A> value, JsonObject obj) {
                if (value.isEmpty()) return DataResult.success(obj);
                return encodeStart(value.get()).map(e -> {
                    obj.add(name, e);
                    return obj;
                });
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> typeField = fieldOf(typeKey);
        return of(j -> j.isJsonObject()
                        ? typeField.decode(j.getAsJsonObject()).flatMap(a -> codec.apply(a).decode(j.getAsJsonObject()).map(e -> (E) e))
                        : DataResult.error(() -> "Not an object: " + j),
                e -> typeField.encode(type.apply(e), new JsonObject())
                        .flatMap(obj -> ((MapCodec<E>) codec.apply(type.apply(e))).encode(e, obj)).map(o -> o));
    }
}
