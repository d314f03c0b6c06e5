/*
 * Places submerged states with setblock and checks what the material changes about its host:
 * fluid, light, scheduled ticks, coral death, door halves and shape heights.
 */
package lantavio.submergedblocks;

import static lantavio.submergedblocks.Game.at;
import static lantavio.submergedblocks.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 10 to 13: submerged lava, coral, doors and the material's shapes. */
class BlocksTest {
    @BeforeAll
    static void start() {
        Game.start(null);
    }

    /**
     * Gives the highest maxY over the shape's boxes, or 0 for an empty shape, which has no boxes.
     */
    private static double top(VoxelShape shape) {
        return shape.toAabbs().stream().mapToDouble(AABB::maxY).max().orElse(0);
    }

    @Test
    void submergedLavaIsALavaSourceThatTicksOnShapeUpdates() {
        run("setblock 0 64 0 minecraft:oak_fence[submerged_in=lava]");
        // Lava makes the fence report a lava fluid and full light 15, and setting stone beside it
        // must print a scheduled lava tick at the fence.
        assertEquals(Fluids.LAVA, at(0, 64).getFluidState().getType());
        assertEquals(15, at(0, 64).getLightEmission());
        assertTrue(run("setblock 1 64 0 minecraft:stone").contains("tick scheduled minecraft:lava at 0 64 0"));
        run("setblock 3 64 0 minecraft:oak_fence[submerged_in=glow_lichen]");
        assertEquals(7, at(3, 64).getLightEmission());
    }

    @Test
    void dyingCoralKeepsItsMaterial() {
        String[] living = {"brain_coral", "brain_coral_fan", "brain_coral_wall_fan"};
        for (int i = 0; i < living.length; i++) {
            // The corals go at x 6, 8 and 10 and are ticked there; out of water each turns into
            // its dead_ form, and the carpet must still be in the new state.
            run("setblock " + (6 + 2 * i) + " 64 0 minecraft:" + living[i] + "[submerged_in=white_carpet]", "tick " + (6 + 2 * i) + " 64 0");
            assertEquals("minecraft:dead_" + living[i] + "[submerged_in=white_carpet,waterlogged=false]", at(6 + 2 * i, 64).toString());
        }
    }

    @Test
    void eachDoorHalfKeepsItsOwnMaterial() {
        // The upper half is set first with no material, then the lower half below it with carpet,
        // and the upper half must stay at none. Replacing the upper half with an open one then
        // opens the lower half, which keeps its carpet.
        run("setblock 12 64 0 minecraft:oak_door[half=upper]", "setblock 12 63 0 minecraft:oak_door[submerged_in=white_carpet]");
        assertEquals("minecraft:oak_door[facing=north,half=upper,open=false,submerged_in=none]", at(12, 64).toString());
        run("setblock 12 64 0 minecraft:oak_door[half=upper,open=true]");
        assertEquals("minecraft:oak_door[facing=north,half=lower,open=true,submerged_in=white_carpet]", at(12, 63).toString());
    }

    @Test
    void shapesIncludeTheMaterialLayer() {
        BlockPos pos = new BlockPos(15, 64, 0);
        run("setblock 15 64 0 minecraft:oak_slab[submerged_in=white_carpet]");
        // A bottom slab tops out at 0.5 and carpet adds 1/16, so 0.5 + 0.0625 = 0.5625 for both
        // the outline and the collision shape.
        assertEquals(0.5625, top(at(15, 64).getShape(EmptyBlockGetter.INSTANCE, pos)));
        assertEquals(0.5625, top(at(15, 64).getCollisionShape(EmptyBlockGetter.INSTANCE, pos)));
        run("setblock 15 64 0 minecraft:oak_slab[submerged_in=snow]");
        assertEquals(0.625, top(at(15, 64).getShape(EmptyBlockGetter.INSTANCE, pos)));
        // One snow layer adds 2/16 to the outline, 0.5 + 0.125 = 0.625, but nothing to collision,
        // which stays at the slab's 0.5.
        assertEquals(0.5, top(at(15, 64).getCollisionShape(EmptyBlockGetter.INSTANCE, pos)));
        run("setblock 15 64 0 minecraft:oak_stairs[submerged_in=white_carpet]");
        // The carpet lies on the stair's upper step, 1 + 0.0625 = 1.0625.
        assertEquals(1.0625, top(at(15, 64).getShape(EmptyBlockGetter.INSTANCE, pos)));
    }
}
