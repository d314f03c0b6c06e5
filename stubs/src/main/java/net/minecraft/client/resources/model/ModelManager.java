// Stand-in for Minecraft's ModelManager, with Fabric API's model loading: plugins, extra models, block state models.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.FabricModelManager;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.model.loading.v1.SimpleUnbakedExtraModel;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ModelManager implements FabricModelManager {
    public static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    private final Map<ExtraModelKey<?>, Object> extraModels = new HashMap<>();
    private final Map<BlockState, BlockStateModel> blockModels = new HashMap<>();

    /** Initializes the plugins, bakes their extra models, then every block state's root model through the modifiers. */
    public void load() {
        Map<ExtraModelKey<?>, SimpleUnbakedExtraModel<?>> extras = new LinkedHashMap<>();
        Event<ModelModifier.OnLoadBlock> modifiers = new Event<>();
        // Only these two Context hooks work here, while Fabric API's context also offers block
        // state resolvers and other modifier events.
        ModelLoadingPlugin.Context context = new ModelLoadingPlugin.Context() {
            @Override
            public <T> void addModel(ExtraModelKey<T> key, SimpleUnbakedExtraModel<T> model) {
                extras.put(key, model);
            }

            @Override
            public Event<ModelModifier.OnLoadBlock> modifyBlockModelOnLoad() {
                return modifiers;
            }
        };
        PLUGINS.forEach(plugin -> plugin.initialize(context));
        ModelBaker baker = new ModelBaker();
        extras.forEach((key, model) -> extraModels.put(key, model.bake(baker)));
        Map<Object, BlockStateModel> byGroup = new HashMap<>();
        for (Block block : BuiltInRegistries.BLOCK.values()) {
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                BlockStateModel.UnbakedRoot root = new BlockRoot(block);
                for (ModelModifier.OnLoadBlock modifier : modifiers.listeners()) {
                    root = modifier.modifyModelOnLoad(root, new ModelModifier.OnLoadBlock.Context(state));
                }
                BlockStateModel.UnbakedRoot modified = root;
                blockModels.put(state, byGroup.computeIfAbsent(root.visualEqualityGroup(state), group -> modified.bake(state, baker)));
            }
        }
        Main.print("models: " + extraModels.size() + " extra models and " + byGroup.size() + " block models baked");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getModel(ExtraModelKey<T> key) {
        return (T) extraModels.get(key);
    }

    public BlockStateModel getBlockModel(BlockState state) {
        return blockModels.get(state);
    }

    /** A block's own model: its model file, the same for states that differ only in what the model does not show. */
    private record BlockRoot(Block block) implements BlockStateModel.UnbakedRoot {
        @Override
        public BlockStateModel bake(BlockState state, ModelBaker baker) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            // Minecraft picks the model by variant from the block's blockstates file, but this
            // stub always uses block/ plus the id's path, unrotated.
            return new BlockStateModelPart(Identifier.fromNamespaceAndPath(id.namespace(), "block/" + id.getPath()), ModelState.IDENTITY);
        }

        @Override
        public Object visualEqualityGroup(BlockState state) {
            List<Object> group = new ArrayList<>(List.of(block));
            block.ownProperties.stream().filter(p -> p != BlockStateProperties.WATERLOGGED).forEach(p -> group.add(state.getValue(p)));
            return group;
        }
    }
}
