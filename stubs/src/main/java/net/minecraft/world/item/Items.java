// Stand-in for Minecraft's Items: air, the buckets, and a block item for every block but air and the fluids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;

public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item BUCKET = register("bucket", new Item());
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item());

    static {
        // Wall fans get items of their own here, unlike Minecraft, where the fan item places them.
        for (Block block : BuiltInRegistries.BLOCK.values()) {
            if (!(block instanceof AirBlock) && !(block instanceof LiquidBlock)) {
                BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block));
            }
        }
    }

    private Items() {}

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item);
    }
}
