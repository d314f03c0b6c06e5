// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** The payload types the client has receivers for, as it tells a server it joins. */
    public static Set<Identifier> channels() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** Decodes a payload that arrived and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(Identifier id, byte[] bytes) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        buffer.writeBytes(bytes);
        // Runs the receiver at once on this thread; Fabric API runs it on the client thread.
        CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().codec(id).decode(buffer);
        ((PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(id)).receive(payload, new Context(Minecraft.getInstance()));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {}
}
