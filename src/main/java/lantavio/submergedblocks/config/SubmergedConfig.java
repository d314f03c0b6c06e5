package lantavio.submergedblocks.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import lantavio.submergedblocks.SubmergedBlocks;
import lantavio.submergedblocks.state.SubmergedMaterial;

/**
 * Loaded from config/submergedblocks.json, which is written with defaults when missing. All boolean
 * toggles default to true.
 */
public final class SubmergedConfig {

    /**
     * Pretty printing keeps the written default file readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "submergedblocks.json";

    /**
     * Created lazily by get(); load() runs at most once per process, even if the file changes
     * later.
     */
    private static SubmergedConfig instance;

    public boolean snowLogging = true;
    public int maxSnowLayers = 8;
    public boolean lavaLogging = true;
    public boolean carpetLogging = true;
    public boolean lichenLogging = true;
    /** Whether crouching submerges; a server can override it. */
    public boolean crouchSubmerges = true;
    /** Leave carpeted stairs to Amendments when it is loaded; a server can override it. */
    public boolean deferStairsToAmendments = true;
    /** Block IDs (e.g. "minecraft:oak_fence") to force-include. */
    public List<String> additionalBlocks = new ArrayList<>();
    /** Block IDs to exclude (overrides defaults and additionalBlocks). */
    public List<String> excludedBlocks = new ArrayList<>();

    /** Values set by the server; null when none applies. */
    private volatile Boolean serverCrouchSubmerges;
    /**
     * Volatile so an override set on the network thread is seen by the threads that read it.
     */
    private volatile Boolean serverDeferStairsToAmendments;

    public int effectiveMaxSnowLayers() {
        // Values outside 1 to 8 are pulled into range, so 0 reads as 1 and 12 as 8.
        return Math.max(1, Math.min(maxSnowLayers, SubmergedMaterial.MAX_SNOW_LAYERS));
    }

    public boolean effectiveCrouchSubmerges() {
        // Read into a local once so a concurrent clear cannot null it between the check and the
        // unboxing.
        Boolean override = serverCrouchSubmerges;
        return override != null ? override : crouchSubmerges;
    }

    public boolean effectiveDeferStairsToAmendments() {
        Boolean override = serverDeferStairsToAmendments;
        return override != null ? override : deferStairsToAmendments;
    }

    /** Stores the server's values, which take precedence over the local ones. */
    public void applyServerBehavior(boolean crouchSubmerges, boolean deferStairsToAmendments) {
        serverCrouchSubmerges = crouchSubmerges;
        serverDeferStairsToAmendments = deferStairsToAmendments;
    }

    /** Drops the server's values so the local ones apply again. */
    public void clearServerBehavior() {
        serverCrouchSubmerges = null;
        serverDeferStairsToAmendments = null;
    }

    /**
     * Synchronized so concurrent first calls do not load the file twice.
     */
    public static synchronized SubmergedConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Whether this material's toggle allows it (NONE never does). */
    public boolean allows(SubmergedMaterial material) {
        return switch (material.kind()) {
            case NONE -> false;
            case SNOW -> snowLogging;
            case LAVA -> lavaLogging;
            case CARPET -> carpetLogging;
            case LICHEN -> lichenLogging;
        };
    }

    /** When false, no block gets the property. */
    public boolean anyMaterialEnabled() {
        return snowLogging || lavaLogging || carpetLogging || lichenLogging;
    }

    private static SubmergedConfig load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        // An existing file is never rewritten, even when it fails to parse; the defaults are then
        // used only in memory.
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                SubmergedConfig loaded = GSON.fromJson(reader, SubmergedConfig.class);
                // Gson returns null for an empty file rather than throwing.
                if (loaded != null) {
                    // Keys missing from the file keep their field initializers; a null list needs
                    // fixing here.
                    loaded.normalize();
                    return loaded;
                }
                SubmergedBlocks.LOGGER.warn("{} was empty, falling back to defaults", path);
            } catch (IOException | JsonSyntaxException e) {
                SubmergedBlocks.LOGGER.error("Failed to read {}, falling back to defaults", path, e);
            }
            return new SubmergedConfig();
        }

        // No file yet, so the defaults are written out and returned. A failed write is only
        // logged.
        SubmergedConfig defaults = new SubmergedConfig();
        defaults.save(path);
        return defaults;
    }

    /** Gson leaves collections null when a key is set to null in the file. */
    private void normalize() {
        if (additionalBlocks == null) {
            additionalBlocks = new ArrayList<>();
        }
        if (excludedBlocks == null) {
            excludedBlocks = new ArrayList<>();
        }
    }

    private void save(Path path) {
        try {
            // The config directory may not exist yet on a first run.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            SubmergedBlocks.LOGGER.error("Failed to write default config to {}", path, e);
        }
    }
}
