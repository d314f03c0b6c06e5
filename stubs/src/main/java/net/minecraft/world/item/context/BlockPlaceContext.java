// Stand-in for Minecraft's BlockPlaceContext: where a held block would go, replacing a clicked block that allows it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hit;
    protected boolean replaceClicked;

    /**
     * Drops the hand, which Minecraft keeps and returns from getHand.
     */
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
        this.replaceClicked = level.getBlockState(hit.getBlockPos()).canBeReplaced(this);
    }

    public BlockPos getClickedPos() {
        return replaceClicked ? hit.getBlockPos() : hit.getBlockPos().relative(hit.getDirection());
    }

    public boolean canPlace() {
        return replaceClicked || level.getBlockState(getClickedPos()).canBeReplaced(this);
    }

    public Level getLevel() {
        return level;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return stack;
    }

    public Direction getClickedFace() {
        return hit.getDirection();
    }

    public Vec3 getClickLocation() {
        return hit.getLocation();
    }
}
