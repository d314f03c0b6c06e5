// Stand-in for Minecraft's Connection: here only its closing.
package net.minecraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class Connection {
    private final ClientPacketListener listener;

    public Connection(ClientPacketListener listener) {
        this.listener = listener;
    }

    /** Prints the reason and tells the client's disconnect listeners. */
    public void disconnect(Component reason) {
        Minecraft client = Minecraft.getInstance();
        if (client.getConnection() != listener) {
            return;
        }
        // Minecraft closes the network channel, but this stub only prints, clears the client's
        // connection and fires the disconnect event at once.
        Main.print("disconnected: " + reason.getString());
        client.setConnection(null);
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(listener, client));
    }
}
