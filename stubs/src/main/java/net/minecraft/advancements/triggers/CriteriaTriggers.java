// Stand-in for Minecraft's CriteriaTriggers: there are no advancements here, so triggers do nothing.
package net.minecraft.advancements.triggers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final PlacedBlockTrigger PLACED_BLOCK = new PlacedBlockTrigger();

    private CriteriaTriggers() {}

    public static final class PlacedBlockTrigger {
        /**
         * Unlike Minecraft, grants no advancement.
         */
        public void trigger(ServerPlayer player, BlockPos pos, ItemStack stack) {
        }
    }
}
