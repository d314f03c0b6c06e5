package lantavio.submergedblocks;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedProperties;
import lantavio.submergedblocks.state.SubmergedState;

/**
 * Starts the stand-in game in this JVM, in a game folder of its own, and drives it with the commands a
 * player types. The test resources also hold an "amendments" mod, so Amendments counts as loaded.
 */
final class Game {
    static Path dir;

    private Game() {}

    /** Starts the game, with {@code config} as config/submergedblocks.json unless it is null. */
    static void start(String config) {
        try {
            // A new folder for each start, so one test class's config file never reaches another.
            dir = Files.createTempDirectory("game");
            if (config != null) {
                Files.createDirectories(dir.resolve("config"));
                Files.writeString(dir.resolve("config/submergedblocks.json"), config);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Fabric Loader takes its game folder from this property, so it must be set before the
        // game starts.
        System.setProperty("fabric.gameDir", dir.toString());
        Main.start();
    }

    /** Runs the commands and returns what they printed; a command that fails fails the test. */
    static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(Main.run(command));
        }
        // Any output containing "error: " fails the calling test, with the whole output as the
        // message.
        assertFalse(out.toString().contains("error: "), out::toString);
        return out.toString();
    }

    /** The states the property adds: each supporting block's states without it, times the other values. */
    static long addedStates() {
        int values = SubmergedProperties.SUBMERGED_IN.getPossibleValues().size();
        long added = 0;
        for (Block block : BuiltInRegistries.BLOCK.values()) {
            List<BlockState> states = block.getStateDefinition().getPossibleStates();
            // Every state of a block has the same properties, so the first state decides for the
            // whole block.
            if (SubmergedState.supports(states.get(0))) {
                // The states without the property are the total divided by the value count. With
                // 96 states and 3 values, that is 32, and times the 2 other values gives 64 added.
                added += states.size() / values * (values - 1);
            }
        }
        return added;
    }

    /** Stone at (x, 63, 0), {@code host} on it, and the crouching player looking down at it from above. */
    static void host(int x, String host) {
        // The stone gives a material left behind by a broken host something to stand on. The look
        // is straight down from 3.5 above the host.
        run("setblock " + x + " 63 0 minecraft:stone", "setblock " + x + " 64 0 " + host,
                "look " + x + ".5 67.5 0.5 " + x + ".5 64 0.5", "sneak on");
    }

    static BlockState at(int x, int y) {
        return Main.start().level.getBlockState(new BlockPos(x, y, 0));
    }

    static SubmergedMaterial material(int x, int y) {
        return SubmergedState.get(at(x, y));
    }

    static String hand() {
        return Main.start().player.getMainHandItem().toString();
    }
}
