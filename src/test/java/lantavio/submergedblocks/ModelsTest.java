/*
 * Checks the models the client bakes for submerged states by reading what the show command prints
 * for each part or quad. It also checks that data generation writes nothing.
 */
package lantavio.submergedblocks;

import static lantavio.submergedblocks.Game.at;
import static lantavio.submergedblocks.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.StairsShape;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lantavio.submergedblocks.state.SubmergedGeometry;

/** Job 15, the overlay models (every one of them loads at start-up, or the game does not start), and job 16. */
class ModelsTest {
    @BeforeAll
    static void start() {
        Game.start(null);
    }

    @Test
    void submergedStatesBakeIntoTheHostAndTheLiftedOverlay() {
        // The slab's model is not moved, and the carpet overlay is lifted by 0.5, the height of a
        // bottom slab.
        assertTrue(run("setblock 0 64 0 minecraft:oak_slab[submerged_in=white_carpet]", "show 0 64 0")
                .contains("part: minecraft:block/oak_slab moved (0 0 0)\npart: submergedblocks:block/white_carpet moved (0 0.5 0)\n"));
        // Three snow layers use their own submerged_snow_3 model, with the same lift.
        assertTrue(run("setblock 0 64 0 minecraft:oak_slab[submerged_in=snow_3]", "show 0 64 0")
                .contains("part: submergedblocks:block/submerged_snow_3 moved (0 0.5 0)\n"));
    }

    @Test
    void bottomStairsTakeTheStairOverlayForTheirShapeAndFacing() {
        // Bottom stairs take a stair-shaped carpet model, here the inner one, rotated by what
        // stairRotation gives for inner_left facing east.
        assertTrue(run("setblock 3 64 0 minecraft:oak_stairs[facing=east,shape=inner_left,submerged_in=white_carpet]", "show 3 64 0")
                .contains("part: submergedblocks:block/white_carpet_inner_stairs rotated "
                        + SubmergedGeometry.stairRotation(StairsShape.INNER_LEFT, Direction.EAST) + "\n"));
        // Top stairs get the flat carpet model, not moved.
        assertTrue(run("setblock 3 64 0 minecraft:oak_stairs[half=top,submerged_in=white_carpet]", "show 3 64 0")
                .contains("part: submergedblocks:block/white_carpet moved (0 0 0)\n"));
    }

    @Test
    void theOverlayIsNotMovedByTheHostsOffset() {
        String out = run("setblock 6 64 0 minecraft:short_grass[submerged_in=snow]", "show 6 64 0");
        // The grass quads carry the host's own offset for its position, while the snow overlay's
        // quads stay at zero.
        assertTrue(out.contains("quad: minecraft:block/short_grass at " + at(6, 64).getOffset(new BlockPos(6, 64, 0)) + "\n"), out);
        assertTrue(out.contains("quad: submergedblocks:block/submerged_snow_1 at (0.0, 0.0, 0.0)\n"), out);
    }

    @Test
    void lavaLeavesTheHostUnwrapped() {
        // Lava adds no submergedblocks: model part.
        assertFalse(run("setblock 9 64 0 minecraft:oak_fence[submerged_in=lava]", "show 9 64 0").contains("submergedblocks:"));
    }

    @Test
    void dataGenerationGeneratesNothing() {
        Path output = Game.dir.resolve("generated");
        List<DataGeneratorEntrypoint> entrypoints = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator(output)));
        // Exactly one datagen entrypoint is registered, and running it must not create the output
        // folder.
        assertEquals(1, entrypoints.size());
        assertFalse(Files.exists(output));
    }
}
