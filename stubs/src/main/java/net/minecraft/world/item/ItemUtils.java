// Stand-in for Minecraft's ItemUtils: turning one item of a stack into another.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    private ItemUtils() {}

    /** One item of {@code stack} becomes {@code result}: in the hand when the stack is used up, else in the inventory. */
    public static ItemStack createFilledResult(ItemStack stack, Player player, ItemStack result) {
        // Unlike Minecraft, creative never adds the result.
        if (player.getAbilities().instabuild) {
            return stack;
        }
        stack.shrink(1);
        if (stack.isEmpty()) {
            return result;
        }
        player.inventory.add(result);
        return stack;
    }
}
