// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server's end of a player's connection.
package net.minecraft.server.network;

import java.util.Set;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements PacketSender {
    public final ServerPlayer player;
    public final Set<Identifier> clientChannels;
    private final BiConsumer<Identifier, byte[]> wire;

    /** {@code wire} carries each encoded payload to the client. */
    public ServerGamePacketListenerImpl(ServerPlayer player, Set<Identifier> clientChannels, BiConsumer<Identifier, byte[]> wire) {
        this.player = player;
        this.clientChannels = clientChannels;
        this.wire = wire;
        player.connection = this;
    }

    /** Encodes the payload with the codec registered for its type. */
    @Override
    public void sendPacket(CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        PayloadTypeRegistry.clientboundPlay().codec(id).encode(buffer, payload);
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        wire.accept(id, bytes);
    }
}
