// Stand-in for Minecraft's MultiPlayerGameMode: the client's side of breaking a block.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A hit on the block: plays the hit sound of its sound type. */
    public boolean continueDestroyBlock(BlockPos pos, Direction direction) {
        // Unlike Minecraft's, no break progress is kept here; every call plays the sound.
        BlockState state = minecraft.level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        minecraft.level.playSound(minecraft.player, pos, state.getSoundType().getHitSound(), SoundSource.BLOCKS, 0.25F, 0.5F);
        return true;
    }

    /** The client's prediction of the break: the block leaves its fluid, or air. */
    public boolean destroyBlock(BlockPos pos) {
        ClientLevel level = minecraft.level;
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        // Unlike Minecraft's, this stub skips the player and tool checks before breaking.
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), 11);
        return true;
    }
}
