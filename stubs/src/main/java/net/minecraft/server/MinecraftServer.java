// Stand-in for Minecraft's MinecraftServer: the server's level and its one player.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer();

    public MinecraftServer() {
        level.players.add(player);
    }
}
