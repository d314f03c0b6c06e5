// Stand-in for Fabric Loader: the Java agent that boots Mixin and runs every loaded class through it.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInAgent {
    private static final String[] SKIPPED = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "net/fabricmc/loader/impl/"
    };

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // One JVM runs both sides, so client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : modJsons()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                // The entry's environment is ignored, so every config loads; Fabric Loader skips
                // configs meant for the other side.
                String config = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("config").getAsString()
                        : entry.getAsString();
                Mixins.addConfiguration(config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (className == null || StandInMixinService.transformer == null) return null;
                for (String prefix : SKIPPED) {
                    if (className.startsWith(prefix)) return null;
                }
                String name = className.replace('/', '.');
                try {
                    return StandInMixinService.transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    System.err.println("Mixin failed to transform " + name + ":");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static List<JsonObject> modJsons;

    /** Every fabric.mod.json on the class path, parsed once. */
    public static synchronized List<JsonObject> modJsons() {
        if (modJsons == null) {
            List<JsonObject> mods = new ArrayList<>();
            try {
                // Only the class path is searched; Fabric Loader also reads the mods folder and
                // jars nested inside mods.
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            modJsons = mods;
        }
        return modJsons;
    }
}
