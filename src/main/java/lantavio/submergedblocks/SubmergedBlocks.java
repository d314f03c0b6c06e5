/*
 * Sets up the server side: it registers the interaction handling, then the clientbound config
 * payload type, then a join hook that sends the server's config to players. The payload type is
 * registered before any player can join, so the join hook can send it. After that it logs the
 * compat injection summary. The id helper builds identifiers in this mod's namespace.
 */
package lantavio.submergedblocks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.interaction.SubmergedInteraction;
import lantavio.submergedblocks.network.SubmergedConfigPayload;

/**
 * Server-side entry point.
 */
public class SubmergedBlocks implements ModInitializer {
    public static final String MOD_ID = "submergedblocks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        SubmergedInteraction.register();

        // Send the server's config to joining players that can receive it, so
        // the client can check that its own config matches.
        PayloadTypeRegistry.clientboundPlay().register(SubmergedConfigPayload.TYPE, SubmergedConfigPayload.CODEC);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Only connections whose client declared a receiver for this payload get it; other
            // clients are skipped rather than sent a payload they cannot decode.
            if (ServerPlayNetworking.canSend(handler, SubmergedConfigPayload.TYPE)) {
                ServerPlayNetworking.send(handler.player, SubmergedConfigPayload.fromConfig(SubmergedConfig.get()));
            }
        });

        SubmergedCompat.logInjectionSummary();
    }

    /**
     * For example, id("block/stone") yields submergedblocks:block/stone.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
