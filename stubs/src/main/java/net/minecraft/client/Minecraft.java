// Stand-in for Minecraft's client: its player, level, game mode, connection and models.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    /**
     * Never null here, whereas Minecraft's own player and level stay null until a world is joined.
     */
    public final Player player = new Player();
    public final ClientLevel level = new ClientLevel();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    private final ModelManager modelManager = new ModelManager();
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
        level.players.add(player);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
