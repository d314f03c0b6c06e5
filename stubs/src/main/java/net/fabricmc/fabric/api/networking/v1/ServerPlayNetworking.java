// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** Whether the client said it has a receiver for the type. */
    public static boolean canSend(ServerGamePacketListenerImpl handler, CustomPacketPayload.Type<?> type) {
        return handler.clientChannels.contains(type.id());
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.sendPacket(payload);
    }
}
