// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /** Shrinks the stack, unless the player is in creative. */
    public void consume(int amount, Player player) {
        if (player == null || !player.getAbilities().instabuild) {
            shrink(amount);
        }
    }

    /**
     * Keeps the item even when the stack is empty, where Minecraft's copy of an empty stack gives
     * EMPTY.
     */
    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item + " x" + count;
    }
}
