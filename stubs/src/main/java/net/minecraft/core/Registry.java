// Stand-in for Minecraft's Registry: values by id, in registration order, and their tags.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final String tagFolder;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new LinkedHashMap<>();
    private final Map<Identifier, Set<T>> tags = new HashMap<>();

    public Registry(String tagFolder) {
        this.tagFolder = tagFolder;
    }

    public <V extends T> V register(Identifier id, V value) {
        // Minecraft rejects a duplicate id, but this stub overwrites it.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public T getValue(Identifier id) {
        // An unknown id gives null here, while Minecraft's block and item registries return their
        // default value.
        return byId.get(id);
    }

    public Collection<T> values() {
        return byId.values();
    }

    /** The tag's members, read from every data/NS/tags/FOLDER/PATH.json on the class path, '#' entries resolved. */
    public synchronized Set<T> getTag(TagKey<T> tag) {
        // Minecraft loads tags with the data packs, but this stub reads the tag files lazily on
        // first request.
        return tag(tag.location());
    }

    private Set<T> tag(Identifier id) {
        Set<T> members = tags.get(id);
        if (members != null) {
            return members;
        }
        tags.put(id, Collections.emptySet());
        members = new HashSet<>();
        try {
            String path = "data/" + id.namespace() + "/tags/" + tagFolder + "/" + id.getPath() + ".json";
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Entries must be plain strings here, while Minecraft also accepts objects
                    // with id and required and honours replace.
                    for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String name = entry.getAsString();
                        if (name.startsWith("#")) {
                            members.addAll(tag(Identifier.parse(name.substring(1))));
                        } else {
                            members.add(Objects.requireNonNull(byId.get(Identifier.parse(name)), name));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tags.put(id, members);
        return members;
    }
}
