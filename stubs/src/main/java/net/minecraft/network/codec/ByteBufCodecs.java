// Stand-in for Minecraft's ByteBufCodecs: booleans, var-ints, UTF-8 strings and lists.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buffer.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buffer.writeByte(v);
    }, buffer -> {
        int value = 0;
        // Minecraft throws once a var-int runs past five bytes, but this stub reads on with no
        // limit.
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    });

    /**
     * Minecraft caps strings at 32767 characters and throws beyond that, but this stub sets no
     * limit.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());

    private ByteBufCodecs() {}

    /** A count, then each element. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of((buffer, values) -> {
            VAR_INT.encode(buffer, values.size());
            values.forEach(value -> element.encode(buffer, value));
        }, buffer -> {
            List<V> values = new ArrayList<>();
            for (int size = VAR_INT.decode(buffer); values.size() < size; ) {
                values.add(element.decode(buffer));
            }
            return values;
        });
    }
}
