/*
 * Client entry point. It registers the model loading plugin and listens for the server's config
 * payload. If the payload's layout differs from the local config, it logs the mismatches and
 * disconnects with a message listing them. Otherwise it applies the server's crouch and stair
 * settings to the local config and clears them again on disconnect.
 */
package lantavio.submergedblocks.client;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

import lantavio.submergedblocks.SubmergedBlocks;
import lantavio.submergedblocks.client.model.SubmergedModelLoadingPlugin;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.network.SubmergedConfigPayload;

public class SubmergedBlocksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModelLoadingPlugin.register(new SubmergedModelLoadingPlugin());

        // A layout mismatch with the server disconnects; otherwise the server's
        // behavior settings apply until the client disconnects.
        ClientPlayNetworking.registerGlobalReceiver(SubmergedConfigPayload.TYPE, SubmergedBlocksClient::onServerConfig);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                SubmergedConfig.get().clearServerBehavior());
    }

    private static void onServerConfig(SubmergedConfigPayload payload, ClientPlayNetworking.Context context) {
        SubmergedConfig local = SubmergedConfig.get();
        // An empty list means every layout entry matches; each element names one differing entry.
        List<String> mismatches = payload.layoutMismatches(local);
        if (!mismatches.isEmpty()) {
            SubmergedBlocks.LOGGER.error("Submerged Blocks config does not match the server: {}", mismatches);
            disconnect(context, mismatches);
            // Returning here keeps behavior settings from a mismatched server from ever being
            // applied.
            return;
        }
        // Only these two behavior settings come from the server; the layout itself stays as the
        // local config has it.
        local.applyServerBehavior(payload.crouchSubmerges(), payload.deferStairsToAmendments());
    }

    private static void disconnect(ClientPlayNetworking.Context context, List<String> mismatches) {
        ClientPacketListener connection = context.client().getConnection();
        // With no play connection there is nothing to close, so the mismatch is only logged.
        if (connection == null) {
            return;
        }
        // With mismatches "a" and "b", the player sees "...match the server: a, b. Update ...".
        Component reason = Component.literal("Submerged Blocks config does not match the server: "
                + String.join(", ", mismatches) + ". Update config/submergedblocks.json to match and reconnect.");
        connection.getConnection().disconnect(reason);
    }
}
