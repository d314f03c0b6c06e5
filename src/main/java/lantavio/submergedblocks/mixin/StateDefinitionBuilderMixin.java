/*
 * Hooks the start of building a block's state definition. For blocks the compat layer selects, it
 * counts the states the declared properties produce, adds the submerged property, then hands that
 * count to the compat layer.
 */
package lantavio.submergedblocks.mixin;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lantavio.submergedblocks.compat.SubmergedCompat;
import lantavio.submergedblocks.state.SubmergedProperties;

/**
 * Adds the submerged property to the state definition of every {@link Block} chosen by
 * {@link SubmergedCompat}, recording the block's state count before the property was added.
 */
@Mixin(StateDefinition.Builder.class)
public abstract class StateDefinitionBuilderMixin {
	/**
	 * Builders also serve non-block owners such as fluids, hence the type check below.
	 */
	@Shadow @Final private Object owner;
	/**
	 * At the head of create, this holds every property the block declared itself.
	 */
	@Shadow @Final private Map<String, Property<?>> properties;

	/**
	 * HEAD ensures the property is added before create builds the states.
	 */
	@Inject(method = "create", at = @At("HEAD"))
	private void submergedblocks$addSubmergedProperty(Function<?, ?> defaultState, StateDefinition.Factory<?, ?> factory,
			CallbackInfoReturnable<StateDefinition<?, ?>> cir) {
		if (!(this.owner instanceof Block block)) return;
		if (!SubmergedCompat.shouldInjectProperty(block)) return;
		// Product of each property's value count: facing (4) times half (2) gives 8, and a block
		// with no properties gives 1.
		int baseStateCount = 1;
		for (Property<?> prop : this.properties.values()) {
			baseStateCount *= prop.getPossibleValues().size();
		}
		((StateDefinition.Builder<?, ?>) (Object) this).add(SubmergedProperties.SUBMERGED_IN);
		// The count leaves out the submerged property's values, since it was taken before add.
		SubmergedCompat.recordInjection(block, baseStateCount);
	}
}
