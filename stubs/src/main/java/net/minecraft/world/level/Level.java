// Stand-in for Minecraft's Level: the blocks of one side, shape updates, and what it plays and drops, printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    public final List<Player> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = RandomSource.create(0);

    public abstract boolean isClientSide();

    public void print(String line) {
        Main.print((isClientSide() ? "client: " : "server: ") + line);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the block; with both update flags the six neighbours get a shape update. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (getBlockState(pos) == state) {
            return false;
        }
        blocks.put(pos, state);
        print("set " + pos + " " + state);
        // Shape updates here need both low flag bits; Minecraft runs them unless
        // UPDATE_KNOWN_SHAPE is set, also notifies neighbours, and caps how deep the updates
        // recurse.
        if ((flags & Block.UPDATE_ALL) == Block.UPDATE_ALL) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.relative(direction);
                BlockState neighbour = getBlockState(neighbourPos);
                BlockState updated = neighbour.updateShape(this, this, neighbourPos, direction.getOpposite(), pos, state, random);
                if (updated != neighbour) {
                    setBlock(neighbourPos, updated, flags);
                }
            }
        }
        return true;
    }

    /** Takes the other level's blocks, without updates, as a client is brought up to date. */
    public void copyFrom(Level other) {
        blocks.clear();
        blocks.putAll(other.blocks);
    }

    public void levelEvent(Player player, int type, BlockPos pos, int data) {
        print("level event " + type + " at " + pos + " " + Block.stateById(data));
    }

    /**
     * Only prints the sound and place, ignoring source, volume, pitch and player, where Minecraft
     * sends it to nearby players other than the one given.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        print("sound " + sound + " at " + pos);
    }

    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
        print("game event " + event.name() + " at " + pos);
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        print("tick scheduled " + fluid + " at " + pos + " in " + delay);
    }

    /** Whether the state's collision shape at pos stays clear of every player. */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        for (AABB box : state.getCollisionShape(this, pos, context).toAabbs()) {
            AABB placed = box.move(pos.x(), pos.y(), pos.z());
            for (Player player : players) {
                if (placed.intersects(player.getBoundingBox())) {
                    return false;
                }
            }
        }
        return true;
    }
}
