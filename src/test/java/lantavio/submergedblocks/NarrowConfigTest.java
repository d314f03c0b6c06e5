/*
 * Starts with a config that caps snow at 2, turns lava off, stops leaving stairs to Amendments and
 * names oak fence in both the added and the excluded lists. It then checks the property and the
 * gestures against that config.
 */
package lantavio.submergedblocks;

import static lantavio.submergedblocks.Game.host;
import static lantavio.submergedblocks.Game.material;
import static lantavio.submergedblocks.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.config.SubmergedConfig;
import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedProperties;
import lantavio.submergedblocks.state.SubmergedState;

/** A config that narrows the materials and names blocks in both lists. */
class NarrowConfigTest {
    @BeforeAll
    static void start() {
        Game.start("{\"maxSnowLayers\": 2, \"lavaLogging\": false, \"deferStairsToAmendments\": false,"
                + " \"additionalBlocks\": [\"minecraft:stone\", \"minecraft:oak_fence\"], \"excludedBlocks\": [\"minecraft:oak_fence\"]}");
    }

    @Test
    void thePropertyFollowsTheConfigReadWithDefaultsForMissingKeys() {
        // carpetLogging is absent from the file and reads as its default, true.
        assertTrue(SubmergedConfig.get().carpetLogging);
        assertTrue(SubmergedState.supports(Blocks.STONE.defaultBlockState()));
        // Fence is in both lists and ends up excluded, while stone, which is only added, gets the
        // property.
        assertFalse(SubmergedState.supports(Blocks.OAK_FENCE.defaultBlockState()));
        List<SubmergedMaterial> values = SubmergedProperties.SUBMERGED_IN.getPossibleValues();
        assertTrue(values.contains(SubmergedMaterial.SNOW_2));
        // The cap of 2 keeps SNOW_2 but drops SNOW_3, and turning lava off drops LAVA.
        assertFalse(values.contains(SubmergedMaterial.SNOW_3) || values.contains(SubmergedMaterial.LAVA));
        assertEquals(Game.addedStates(), SubmergedCompat.addedStates());
    }

    @Test
    void gesturesFollowTheConfig() {
        host(0, "minecraft:oak_slab");
        // Three uses with four snow stop at two layers, the cap.
        run("hold minecraft:snow 4", "use 0 64 0 up", "use 0 64 0 up", "use 0 64 0 up");
        assertEquals(SubmergedMaterial.SNOW_2, material(0, 64));
        host(3, "minecraft:oak_slab");
        run("hold minecraft:lava_bucket", "use 3 64 0 up");
        assertEquals(SubmergedMaterial.NONE, material(3, 64));
        host(6, "minecraft:oak_stairs");
        run("hold minecraft:white_carpet", "use 6 64 0 up");
        // deferStairsToAmendments is false, so stairs take carpet even though Amendments is
        // loaded.
        assertEquals(SubmergedMaterial.WHITE_CARPET, material(6, 64));
    }
}
