/*
 * Builds two immutable key tables when the class loads. Flat slots pair each material that has an
 * overlay model with each entry of SubmergedGeometry.HEIGHTS. Stair slots cover each
 * stair-wrapping material, each stair shape and each horizontal facing. register adds an unbaked
 * model for every key, and keyFor and stairKeyFor look keys up during baking. A slot that was
 * never created returns null.
 */
package lantavio.submergedblocks.client.model;

import com.mojang.math.OctahedralGroup;
import com.mojang.math.Transformation;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.SimpleUnbakedExtraModel;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.StairsShape;

import org.joml.Matrix4f;

import lantavio.submergedblocks.SubmergedBlocks;
import lantavio.submergedblocks.state.SubmergedGeometry;
import lantavio.submergedblocks.state.SubmergedMaterial;
import lantavio.submergedblocks.state.SubmergedMaterials;

/**
 * Registers the overlay models: one per (material, height) for flat overlays
 * and one per (material, stair shape, facing) for stair overlays.
 */
public final class SubmergedOverlayModels {
    /**
     * Records give value equality, so a freshly built Slot or StairSlot in the lookups finds the
     * key stored here.
     */
    private record Slot(SubmergedMaterial material, int heightIndex) {}
    private record StairSlot(SubmergedMaterial material, StairsShape shape, Direction facing) {}

    private static final Map<Slot, ExtraModelKey<BlockStateModel>> KEYS = createKeys();
    private static final Map<StairSlot, ExtraModelKey<BlockStateModel>> STAIR_KEYS = createStairKeys();

    private SubmergedOverlayModels() {}

    private static Map<Slot, ExtraModelKey<BlockStateModel>> createKeys() {
        Map<Slot, ExtraModelKey<BlockStateModel>> keys = new HashMap<>();
        for (SubmergedMaterial material : SubmergedMaterial.values()) {
            if (!hasOverlayModel(material)) {
                continue;
            }
            for (int heightIndex = 0; heightIndex < SubmergedGeometry.HEIGHTS.length; heightIndex++) {
                Slot slot = new Slot(material, heightIndex);
                // The key's name supplier is the slot's record toString, so each key is named
                // after its material and height index.
                keys.put(slot, ExtraModelKey.create(slot::toString));
            }
        }
        // Map.copyOf makes the table immutable after initialization.
        return Map.copyOf(keys);
    }

    private static Map<StairSlot, ExtraModelKey<BlockStateModel>> createStairKeys() {
        Map<StairSlot, ExtraModelKey<BlockStateModel>> keys = new HashMap<>();
        for (SubmergedMaterial material : SubmergedMaterial.values()) {
            if (!hasStairModel(material)) {
                continue;
            }
            for (StairsShape shape : StairsShape.values()) {
                // Five stair shapes times four horizontal facings gives 20 stair keys per
                // stair-wrapping material.
                for (Direction facing : Direction.Plane.HORIZONTAL) {
                    StairSlot slot = new StairSlot(material, shape, facing);
                    keys.put(slot, ExtraModelKey.create(slot::toString));
                }
            }
        }
        return Map.copyOf(keys);
    }

    public static void register(ModelLoadingPlugin.Context context) {
        // Every facing of one material and shape shares a model id; only the rotation from
        // SubmergedGeometry.stairRotation differs.
        STAIR_KEYS.forEach((slot, key) -> context.addModel(key,
                SimpleUnbakedExtraModel.blockStateModel(stairModelId(slot.material(), slot.shape()),
                        rotatedBy(SubmergedGeometry.stairRotation(slot.shape(), slot.facing())))));

        KEYS.forEach((slot, key) -> {
            Identifier modelId = overlayModelId(slot.material());
            float height = SubmergedGeometry.HEIGHTS[slot.heightIndex()];
            // A height of exactly 0 registers the model untransformed; any other height lifts it
            // with liftedBy.
            context.addModel(key, height == 0.0F
                    ? SimpleUnbakedExtraModel.blockStateModel(modelId)
                    : SimpleUnbakedExtraModel.blockStateModel(modelId, liftedBy(height)));
        });
    }

    public static ExtraModelKey<BlockStateModel> keyFor(SubmergedMaterial material, int heightIndex) {
        return KEYS.get(new Slot(material, heightIndex));
    }

    public static ExtraModelKey<BlockStateModel> stairKeyFor(SubmergedMaterial material, StairsShape shape,
                                                             Direction facing) {
        return STAIR_KEYS.get(new StairSlot(material, shape, facing));
    }

    /**
     * A material gets stair keys exactly when SubmergedGeometry.wrapsStairs accepts it.
     */
    public static boolean hasStairModel(SubmergedMaterial material) {
        return SubmergedGeometry.wrapsStairs(material);
    }

    private static Identifier stairModelId(SubmergedMaterial material, StairsShape shape) {
        // Left and right inner and outer shapes share one model id, so they differ only by the
        // rotation chosen in register.
        String variant = switch (shape) {
            case STRAIGHT -> "stairs";
            case INNER_LEFT, INNER_RIGHT -> "inner_stairs";
            case OUTER_LEFT, OUTER_RIGHT -> "outer_stairs";
        };
        // Snow stairs use the mod's own models, e.g. OUTER_LEFT gives
        // submergedblocks:block/submerged_snow_outer_stairs.
        if (material.kind() == SubmergedMaterial.Kind.SNOW) {
            return SubmergedBlocks.id("block/submerged_snow_" + variant);
        }
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(SubmergedMaterials.representativeBlock(material));
        // A representative block whose path is p gives submergedblocks:block/p_inner_stairs for an
        // inner shape.
        return SubmergedBlocks.id("block/" + blockId.getPath() + "_" + variant);
    }

    public static boolean hasOverlayModel(SubmergedMaterial material) {
        return switch (material.kind()) {
            // The switch has no default, so a new Kind fails to compile until it is placed in one
            // of these cases.
            case CARPET, SNOW, LICHEN -> true;
            case LAVA, NONE -> false;
        };
    }

    /**
     * Snow uses the mod's {@code block/submerged_snow_<layers>} models; other
     * materials use the mod's model named after their representative block.
     */
    private static Identifier overlayModelId(SubmergedMaterial material) {
        if (material.kind() == SubmergedMaterial.Kind.SNOW) {
            // A snow material with 3 layers maps to submergedblocks:block/submerged_snow_3.
            return SubmergedBlocks.id("block/submerged_snow_" + material.snowLayers());
        }
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(SubmergedMaterials.representativeBlock(material));
        return SubmergedBlocks.id("block/" + blockId.getPath());
    }

    private static ModelState rotatedBy(OctahedralGroup rotation) {
        return BlockModelRotation.get(rotation);
    }

    /**
     * A model state that translates the model up by {@code height}.
     */
    private static ModelState liftedBy(float height) {
        // The matrix translates along y only, e.g. a height of 0.5 moves the model up 0.5 and
        // leaves x and z unchanged.
        Transformation transformation = new Transformation(new Matrix4f().translation(0.0F, height, 0.0F));
        // Only transformation is overridden; every other ModelState method keeps the interface's
        // default.
        return new ModelState() {
            @Override
            public Transformation transformation() {
                return transformation;
            }
        };
    }
}
