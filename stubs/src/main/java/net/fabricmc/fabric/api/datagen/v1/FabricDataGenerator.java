// Stand-in for Fabric API's FabricDataGenerator: where generated files go.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public record FabricDataGenerator(Path output) {
}
