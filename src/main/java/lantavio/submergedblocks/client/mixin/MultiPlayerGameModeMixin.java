package lantavio.submergedblocks.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lantavio.submergedblocks.state.SubmergedMaterials;
import lantavio.submergedblocks.state.SubmergedState;
import lantavio.submergedblocks.state.SubmergedTargeting;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    @Shadow
    @Final
    private Minecraft minecraft;

    // The host state being broken while not aiming at its secondary, so the
    // RETURN hook can leave the secondary behind.
    @Unique
    private BlockState submergedblocks$brokenHost;

    // While aiming at the secondary, hits play the secondary's sound instead of
    // the host's.
    @Redirect(
            method = "continueDestroyBlock",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;getSoundType()Lnet/minecraft/world/level/block/SoundType;")
    )
    private SoundType submergedblocks$secondaryHitSound(BlockState state, BlockPos pos, Direction direction) {
        // Not aiming at the secondary leaves the vanilla host sound unchanged.
        if (!submergedblocks$targetingSecondary(pos, state)) {
            return state.getSoundType();
        }
        BlockState proxy = SubmergedMaterials.breakingProxy(SubmergedState.get(state));
        // A material with no breaking proxy falls back to the host's own sound.
        return (proxy == null ? state : proxy).getSoundType();
    }

    @Unique
    private boolean submergedblocks$targetingSecondary(BlockPos pos, BlockState state) {
        return minecraft.player != null
                && minecraft.level != null
                && SubmergedTargeting.isAimingAtSecondary(minecraft.player, minecraft.level, pos, state);
    }

    // Breaking while aiming at the secondary strips only the secondary: play its
    // break event, clear it from the host and skip the normal break.
    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    private void submergedblocks$stripSecondaryInstead(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Cleared first so an early return cannot leave a stale host for the RETURN hook.
        submergedblocks$brokenHost = null;
        ClientLevel level = minecraft.level;
        if (level == null) {
            return;
        }
        BlockState state = level.getBlockState(pos);
        BlockState proxy = SubmergedMaterials.breakingProxy(SubmergedState.get(state));
        if (proxy == null) {
            // Hosts without a breakable secondary break normally and leave nothing behind.
            return;
        }
        if (!submergedblocks$targetingSecondary(pos, state)) {
            submergedblocks$brokenHost = state;
            return;
        }
        // Passing the proxy's id to the block-break event makes particles and sound match the
        // secondary.
        level.levelEvent(minecraft.player, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(proxy));
        // The flags combine block update, client notify and immediate rerender.
        level.setBlock(pos, SubmergedState.clear(state), Block.UPDATE_ALL_IMMEDIATE);
        // Cancels the vanilla break so the host stays in place.
        cir.setReturnValue(true);
    }

    // After the host itself was broken, put its secondary in its place if it can
    // survive there.
    @Inject(method = "destroyBlock", at = @At("RETURN"))
    private void submergedblocks$leaveSecondaryBehind(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        BlockState host = submergedblocks$brokenHost;
        submergedblocks$brokenHost = null;
        // A failed break means the host is still there, so nothing is placed.
        if (host == null || !cir.getReturnValueZ()) {
            return;
        }
        ClientLevel level = minecraft.level;
        if (level == null || !level.getBlockState(pos).isAir()) {
            // The position was not left empty.
            return;
        }
        BlockState left = SubmergedMaterials.breakingProxy(SubmergedState.get(host));
        // The secondary is only placed where it can survive, for example not on a missing support.
        if (left != null && left.canSurvive(level, pos)) {
            level.setBlock(pos, left, Block.UPDATE_ALL_IMMEDIATE);
        }
    }
}
