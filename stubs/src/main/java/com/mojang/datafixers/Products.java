// Stand-in for DataFixerUpper's Products: the field groups of a RecordCodecBuilder.
package com.mojang.datafixers;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {}

    abstract static class Base<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Base(RecordCodecBuilder<O, ?>... fields) {
            this.fields = List.of(fields);
        }

        /** Decodes every field, then builds; encodes every field from its getter. */
        RecordCodecBuilder<O, O> build(Function<Object[], O> ctor) {
            return RecordCodecBuilder.of(Function.identity(), new MapCodec<O>() {
                @Override
                public DataResult<O> decode(JsonObject obj) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = fields.get(i).codec().decode(obj);
                        if (r.isError()) return r.map(x -> null);
                        values[i] = r.getOrThrow();
                    }
                    return DataResult.success(ctor.apply(values));
                }

                @Override
                public DataResult<JsonObject> encode(O value, JsonObject obj) {
                    DataResult<JsonObject> r = DataResult.success(obj);
                    for (RecordCodecBuilder<O, ?> f : fields)
                        r = r.flatMap(o -> ((RecordCodecBuilder<O, Object>) f).codec().encode(f.getter().apply(value), o));
                    return r;
                }
            });
        }
    }

    public static final class P1<O, T1> extends Base<O> {
        public P1(RecordCodecBuilder<O, T1> t1) { super(t1); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function<T1, O> f) { return build(v -> f.apply((T1) v[0])); }
    }

    public static final class P2<O, T1, T2> extends Base<O> {
        public P2(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { super(t1, t2); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, BiFunction<T1, T2, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1])); }
    }

    public static final class P3<O, T1, T2, T3> extends Base<O> {
        public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { super(t1, t2, t3); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function3<T1, T2, T3, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2])); }
    }

    public static final class P4<O, T1, T2, T3, T4> extends Base<O> {
        public P4(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) { super(t1, t2, t3, t4); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function4<T1, T2, T3, T4, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3])); }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> extends Base<O> {
        public P5(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { super(t1, t2, t3, t4, t5); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function5<T1, T2, T3, T4, T5, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4])); }
    }

    public static final class P6<O, T1, T2, T3, T4, T5, T6> extends Base<O> {
        public P6(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) { super(t1, t2, t3, t4, t5, t6); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function6<T1, T2, T3, T4, T5, T6, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5])); }
    }

    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> extends Base<O> {
        public P7(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) { super(t1, t2, t3, t4, t5, t6, t7); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function7<T1, T2, T3, T4, T5, T6, T7, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6])); }
    }

    public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends Base<O> {
        public P8(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) { super(t1, t2, t3, t4, t5, t6, t7, t8); }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> i, Function8<T1, T2, T3, T4, T5, T6, T7, T8, O> f) { return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7])); }
    }
}
