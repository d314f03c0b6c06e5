/*
 * Starts with a config file cut off after its first field. It checks that the defaults apply, with
 * a snow cap of 8 instead of the file's 3, and that the file is left as written.
 */
package lantavio.submergedblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lantavio.submergedblocks.config.SubmergedConfig;

/** A broken config file. */
class BrokenConfigTest {
    private static final String FILE = "{\"maxSnowLayers\": 3,";

    @BeforeAll
    static void start() {
        Game.start(FILE);
    }

    @Test
    void fallsBackToTheDefaultsWithoutRewritingTheFile() throws IOException {
        assertEquals(8, SubmergedConfig.get().maxSnowLayers);
        assertEquals(FILE, Files.readString(Game.dir.resolve("config/submergedblocks.json")));
    }
}
