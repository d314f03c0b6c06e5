// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }

    /**
     * Minecraft takes DataFixerUpper's Function9 here, but this stub declares its own.
     */
    interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9);
    }

    /** Nine fields, each read from the value and written in order; read back in the same order into the factory. */
    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5, T6, T7, T8, T9> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4,
            StreamCodec<? super B, T5> c5, Function<C, T5> g5, StreamCodec<? super B, T6> c6, Function<C, T6> g6,
            StreamCodec<? super B, T7> c7, Function<C, T7> g7, StreamCodec<? super B, T8> c8, Function<C, T8> g8,
            StreamCodec<? super B, T9> c9, Function<C, T9> g9, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, C> factory) {
        // Minecraft overloads composite for other field counts, but only the nine-field form
        // exists here.
        List<StreamCodec<? super B, ?>> codecs = List.of(c1, c2, c3, c4, c5, c6, c7, c8, c9);
        List<Function<C, ?>> getters = List.of(g1, g2, g3, g4, g5, g6, g7, g8, g9);
        return of((buffer, value) -> {
            for (int i = 0; i < 9; i++) {
                ((StreamCodec<B, Object>) codecs.get(i)).encode(buffer, getters.get(i).apply(value));
            }
        }, buffer -> {
            Object[] v = new Object[9];
            for (int i = 0; i < 9; i++) {
                v[i] = codecs.get(i).decode(buffer);
            }
            return factory.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8]);
        });
    }
}
