/*
 * Mixin accessor that lets mod code read the block id held by a block properties builder.
 */
package lantavio.submergedblocks.mixin;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a {@link BlockBehaviour.Properties} builder's block id. */
@Mixin(BlockBehaviour.Properties.class)
public interface BlockPropertiesAccessor {
	/**
	 * Mixin supplies the body, returning the builder's id field as it stands.
	 */
	@Accessor("id")
	ResourceKey<Block> submergedblocks$getId();
}
