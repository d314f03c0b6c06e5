// Stand-in for Minecraft's ClientPacketListener: the client's end of its connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public class ClientPacketListener {
    private final Connection connection = new Connection(this);

    public Connection getConnection() {
        return connection;
    }
}
