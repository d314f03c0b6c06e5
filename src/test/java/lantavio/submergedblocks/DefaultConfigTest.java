/*
 * Starts with no config file, then checks the file the game writes with the defaults and which
 * blocks gain the submerged property.
 */
package lantavio.submergedblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedProperties;
import lantavio.submergedblocks.state.SubmergedState;

/** Jobs 1 and 2 with no config file. */
class DefaultConfigTest {
    @BeforeAll
    static void start() {
        Game.start(null);
    }

    @Test
    void writesTheDefaultsWhenTheFileIsMissing() throws IOException {
        // The file must exist after start-up even though Game.start wrote none.
        JsonObject written = JsonParser.parseString(Files.readString(Game.dir.resolve("config/submergedblocks.json"))).getAsJsonObject();
        assertEquals(8, written.get("maxSnowLayers").getAsInt());
        assertTrue(written.get("crouchSubmerges").getAsBoolean());
        assertEquals(0, written.getAsJsonArray("excludedBlocks").size());
    }

    @Test
    void addsThePropertyToTheSupportedBlocks() {
        assertTrue(SubmergedState.supports(Blocks.OAK_FENCE.defaultBlockState()));
        assertFalse(SubmergedState.supports(Blocks.STONE.defaultBlockState()));
        // With every material on, the property offers each SubmergedMaterial value in enum order.
        assertEquals(List.of(SubmergedMaterial.values()), SubmergedProperties.SUBMERGED_IN.getPossibleValues());
        // The count of added states must match one worked out from the registry: for each
        // supporting block, its states without the property times the other values.
        assertEquals(Game.addedStates(), SubmergedCompat.addedStates());
    }
}
