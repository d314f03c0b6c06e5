/*
 * Starts with every material off, a null excluded list and a snow cap of 0, below the allowed
 * range.
 */
package lantavio.submergedblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.state.SubmergedState;

/** Every material off, a null list and a snow cap below the range. */
class NoMaterialsConfigTest {
    @BeforeAll
    static void start() {
        Game.start("{\"snowLogging\": false, \"lavaLogging\": false, \"carpetLogging\": false, \"lichenLogging\": false,"
                + " \"maxSnowLayers\": 0, \"additionalBlocks\": [\"minecraft:stone\"], \"excludedBlocks\": null}");
    }

    @Test
    void noBlockGetsTheProperty() {
        // With no material left, even stone from additionalBlocks gets no property, and no block
        // is injected.
        assertFalse(SubmergedState.supports(Blocks.STONE.defaultBlockState()));
        assertFalse(SubmergedState.supports(Blocks.OAK_FENCE.defaultBlockState()));
        assertEquals(0, SubmergedCompat.injectedBlocks());
    }

    @Test
    void mendsANullListAndClampsTheSnowCap() {
        // The null excludedBlocks is read as an empty list, and the cap of 0 is clamped up to 1.
        assertTrue(SubmergedConfig.get().excludedBlocks.isEmpty());
        assertEquals(1, SubmergedConfig.get().effectiveMaxSnowLayers());
    }
}
