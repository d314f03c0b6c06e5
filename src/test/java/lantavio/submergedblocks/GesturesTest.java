/*
 * Drives the player through the ways of adding and removing a material, with the default config.
 * Each case uses its own x, mostly through Game.host. That sets the host on stone and has the
 * player crouch and look down at it, so a plain use or break targets the host from above.
 */
package lantavio.submergedblocks;

import static lantavio.submergedblocks.Game.at;
import static lantavio.submergedblocks.Game.host;
import static lantavio.submergedblocks.Game.material;
import static lantavio.submergedblocks.Game.run;
import static lantavio.submergedblocks.state.SubmergedMaterial.LAVA;
import static lantavio.submergedblocks.state.SubmergedMaterial.NONE;
import static lantavio.submergedblocks.state.SubmergedMaterial.SNOW_4;
import static lantavio.submergedblocks.state.SubmergedMaterial.WHITE_CARPET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 8: the player's gestures, with the default config. */
class GesturesTest {
    @BeforeAll
    static void start() {
        Game.start(null);
    }

    @Test
    void snowGoesInALayerAtATimeUpToTheHostsRoom() {
        host(0, "minecraft:oak_slab");
        run("hold minecraft:snow 16");
        for (int i = 0; i < 5; i++) {
            run("use 0 64 0 up");
        }
        // Five uses with sixteen snow: four layers fill the half block above the slab and the
        // fifth adds none, so 16 - 4 = 12 remain.
        assertEquals(SNOW_4, material(0, 64));
        assertEquals("minecraft:snow x12", Game.hand());
    }

    @Test
    void carpetAndLavaGoIntoAFence() {
        host(3, "minecraft:oak_fence");
        // The first carpet goes into the fence; a fence holds only one, so the second is placed as
        // a plain carpet on top at y 65.
        run("hold minecraft:white_carpet 2", "use 3 64 0 up", "use 3 64 0 up");
        assertEquals(WHITE_CARPET, material(3, 64));
        assertEquals("minecraft:white_carpet", at(3, 65).toString());
        host(6, "minecraft:oak_fence");
        run("hold minecraft:lava_bucket", "use 6 64 0 up");
        assertEquals(LAVA, material(6, 64));
        // Emptying the lava bucket leaves an empty bucket in hand.
        assertEquals("minecraft:bucket x1", Game.hand());
    }

    @Test
    void refusesWhatTheHostCannotTake() {
        host(9, "minecraft:oak_fence[waterlogged=true]");
        // A waterlogged fence refuses lava, and a fence that already holds carpet refuses lichen
        // and keeps its carpet.
        run("hold minecraft:lava_bucket", "use 9 64 0 up");
        assertEquals(NONE, material(9, 64));
        host(12, "minecraft:oak_fence[submerged_in=white_carpet]");
        run("hold minecraft:glow_lichen", "use 12 64 0 up");
        assertEquals(WHITE_CARPET, material(12, 64));
        // Amendments is loaded and the config leaves carpeted stairs to it.
        host(15, "minecraft:oak_stairs");
        run("hold minecraft:white_carpet", "use 15 64 0 up");
        assertEquals(NONE, material(15, 64));
    }

    @Test
    void submergesOnlyWhileCrouching() {
        host(18, "minecraft:oak_slab");
        // Without crouching, nothing is submerged.
        run("sneak off", "hold minecraft:snow", "use 18 64 0 up");
        assertEquals(NONE, material(18, 64));
    }

    @Test
    void creativeUsesUpAndDropsNothing() {
        host(21, "minecraft:oak_slab");
        // In creative the carpet is not used up and stays at x1, and breaking drops nothing.
        String out = run("creative on", "hold minecraft:white_carpet", "use 21 64 0 up", "break 21 64 0", "creative off");
        assertEquals("minecraft:white_carpet x1", Game.hand());
        assertTrue(out.contains("set 21 64 0 minecraft:oak_slab[submerged_in=white_carpet"));
        assertFalse(out.contains("drop"));
    }

    @Test
    void adventureChangesNothing() {
        host(42, "minecraft:oak_fence[submerged_in=lava]");
        // In adventure mode the bucket picks nothing up, so the lava stays and the bucket stays
        // empty.
        run("adventure on", "hold minecraft:bucket", "use 42 64 0 up", "adventure off");
        assertEquals(LAVA, material(42, 64));
        assertEquals("minecraft:bucket x1", Game.hand());
    }

    @Test
    void hostGoesIntoMaterialAlreadyThere() {
        host(24, "minecraft:snow");
        // Placing a host into a snow layer or a lava source takes that material in, with
        // waterlogged=false.
        run("hold minecraft:oak_slab", "use 24 64 0 up");
        assertEquals("minecraft:oak_slab[submerged_in=snow,type=bottom,waterlogged=false]", at(24, 64).toString());
        host(27, "minecraft:lava");
        run("hold minecraft:oak_fence", "use 27 64 0 up");
        assertEquals("minecraft:oak_fence[submerged_in=lava,waterlogged=false]", at(27, 64).toString());
    }

    @Test
    void fillingTheHostBreaksTheMaterialOff() {
        host(30, "minecraft:oak_slab[submerged_in=white_carpet]");
        // A second slab makes a double slab, which leaves no room, so the carpet drops as an item.
        String out = run("hold minecraft:oak_slab", "use 30 64 0 up");
        assertEquals("minecraft:oak_slab[submerged_in=none,type=double,waterlogged=false]", at(30, 64).toString());
        assertTrue(out.contains("server: drop minecraft:white_carpet x1"));
    }

    @Test
    void bucketPicksLavaUp() {
        host(33, "minecraft:oak_fence[submerged_in=lava]");
        // An empty bucket takes the lava back out and becomes a lava bucket.
        run("hold minecraft:bucket", "use 33 64 0 up");
        assertEquals(NONE, material(33, 64));
        assertEquals("minecraft:lava_bucket x1", Game.hand());
    }

    @Test
    void breakingTheMaterialKeepsTheHost() {
        host(36, "minecraft:oak_slab[submerged_in=white_carpet]");
        // Breaking from above removes only the carpet, which drops, and leaves a default oak slab.
        String out = run("break 36 64 0");
        assertEquals(Blocks.OAK_SLAB.defaultBlockState(), at(36, 64));
        assertTrue(out.contains("server: drop minecraft:white_carpet x1"));
    }

    @Test
    void breakingTheHostLeavesTheMaterialWhereItCanStand() {
        host(39, "minecraft:oak_slab[submerged_in=white_carpet]");
        // Looking level at the slab's lower half targets the host, so the carpet stays behind on
        // the stone at y 63.
        run("look 39.5 64.25 2.5 39.5 64.25 0.5", "break 39 64 0");
        assertEquals("minecraft:white_carpet", at(39, 64).toString());
        // With air under it the carpet cannot stand, so breaking the host leaves air and drops the
        // carpet.
        String out = run("setblock 39 63 0 minecraft:air", "setblock 39 64 0 minecraft:oak_slab[submerged_in=white_carpet]", "break 39 64 0");
        assertTrue(at(39, 64).isAir());
        assertTrue(out.contains("server: drop minecraft:white_carpet x1"));
    }
}
