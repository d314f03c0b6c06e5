/*
 * Covers the client side: breaking a submerged block predicts the sound and the result before the
 * server answers, and joining a server adopts that server's config. The client starts with stone
 * and fence as additional blocks, so a server has to list the same blocks to match.
 */
package lantavio.submergedblocks;

import static lantavio.submergedblocks.Game.host;
import static lantavio.submergedblocks.Game.material;
import static lantavio.submergedblocks.Game.run;
import static lantavio.submergedblocks.state.SubmergedMaterial.NONE;
import static lantavio.submergedblocks.state.SubmergedMaterial.SNOW;
import static lantavio.submergedblocks.state.SubmergedMaterial.WHITE_CARPET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 9 and 14: the client's break prediction, and the config a server sends. */
class ClientTest {
    @BeforeAll
    static void start() {
        Game.start("{\"additionalBlocks\": [\"minecraft:stone\", \"minecraft:oak_fence\"]}");
    }

    /**
     * Writes the server's config to a temporary file in the game folder and joins with its path.
     */
    private static String join(String serverConfig) throws IOException {
        Path file = Files.writeString(Files.createTempFile(Game.dir, "server", ".json"), serverConfig);
        return run("join " + file);
    }

    @Test
    void predictsTheBreakWithTheMaterialsHitSound() {
        host(0, "minecraft:oak_slab[submerged_in=white_carpet]");
        String out = run("break 0 64 0");
        // The wool hit sound must be the first thing the client prints, ahead of its predicted
        // set.
        assertTrue(out.startsWith("client: sound minecraft:block.wool.hit"), out);
        assertTrue(out.contains("client: set 0 64 0 minecraft:oak_slab[submerged_in=none"));
        host(3, "minecraft:oak_slab[submerged_in=white_carpet]");
        // Looking level at the slab's lower half from z 2.5 aims at the host itself, so the
        // prediction leaves the carpet standing on the stone.
        assertTrue(run("look 3.5 64.25 2.5 3.5 64.25 0.5", "break 3 64 0").contains("client: set 3 64 0 minecraft:white_carpet"));
        run("setblock 6 64 0 minecraft:oak_slab[submerged_in=white_carpet]", "look 6.5 64.25 2.5 6.5 64.25 0.5");
        // No stone is set under x 6, so the carpet would have nothing to stand on and must not be
        // predicted.
        assertFalse(run("break 6 64 0").contains("client: set 6 64 0 minecraft:white_carpet"));
    }

    @Test
    void takesTheServersBehaviourUntilItLeaves() throws IOException {
        assertFalse(run("join", "leave").contains("does not match"));
        // The fields that differ here must not count as a mismatch: crouching, stairs, and a
        // reordered list with a duplicate.
        assertFalse(join("{\"crouchSubmerges\": false, \"deferStairsToAmendments\": false,"
                + " \"additionalBlocks\": [\"minecraft:oak_fence\", \"minecraft:stone\", \"minecraft:stone\"]}").contains("disconnected"));
        host(9, "minecraft:oak_slab");
        run("sneak off", "hold minecraft:snow 2", "use 9 64 0 up");
        assertEquals(SNOW, material(9, 64));
        host(12, "minecraft:oak_stairs");
        run("sneak off", "hold minecraft:white_carpet", "use 12 64 0 up");
        assertEquals(WHITE_CARPET, material(12, 64));
        // After leaving, the client's own config needs crouching again, so an uncrouched use
        // leaves the single snow layer as it was.
        run("leave", "hold minecraft:snow", "use 9 64 0 up");
        assertEquals(SNOW, material(9, 64));
    }

    @Test
    void disconnectsNamingTheLayoutFieldsThatDiffer() throws IOException {
        String out = join("{\"crouchSubmerges\": false, \"maxSnowLayers\": 4, \"excludedBlocks\": [\"minecraft:oak_door\"],"
                + " \"additionalBlocks\": [\"minecraft:stone\", \"minecraft:oak_fence\"]}");
        // crouchSubmerges differs too but is not named, and additionalBlocks counts as matching
        // despite its different order.
        assertTrue(out.contains("disconnected: Submerged Blocks config does not match the server: maxSnowLayers (server=4, client=8), excludedBlocks."), out);
        host(15, "minecraft:oak_slab");
        run("sneak off", "hold minecraft:snow", "use 15 64 0 up");
        assertEquals(NONE, material(15, 64));
    }
}
