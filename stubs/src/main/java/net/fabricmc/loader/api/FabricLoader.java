// Stand-in for Fabric Loader: the game folder, loaded mod ids and entry points, read from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.loader.impl.StandInAgent;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        String dir = System.getProperty("fabric.gameDir");
        return Path.of(dir != null ? dir : "").toAbsolutePath();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public boolean isModLoaded(String id) {
        // Only ids in a fabric.mod.json match, so built-in ids such as minecraft give false,
        // unlike Fabric Loader.
        for (JsonObject mod : StandInAgent.modJsons()) {
            if (mod.has("id") && mod.get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : StandInAgent.modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                try {
                    // Only class-name strings work; Fabric Loader also accepts object entries and
                    // member references.
                    Class<?> c = Class.forName(entry.getAsString(), true, ClassLoader.getSystemClassLoader());
                    result.add(type.cast(c.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not create entry point " + entry, e);
                }
            }
        }
        return result;
    }
}
