/*
 * Network payload holding the config fields that decide which states get the submerged property,
 * plus two behaviour options. fromConfig snapshots a local config, CODEC writes the fields in
 * component order, and the receiver passes its own config to layoutMismatches to list the
 * differences. Only the material flags, snow layers and block lists are compared there. The crouch
 * and stairs options travel with the payload but are not checked by layoutMismatches.
 */
package lantavio.submergedblocks.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import lantavio.submergedblocks.SubmergedBlocks;
import lantavio.submergedblocks.config.SubmergedConfig;

/**
 * Carries the config fields that decide which materials and blocks get the submerged property, plus
 * the crouch and stairs options, so the other side can compare them with its own config.
 */
public record SubmergedConfigPayload(
		boolean snowLogging,
		boolean lavaLogging,
		boolean carpetLogging,
		boolean lichenLogging,
		int maxSnowLayers,
		List<String> additionalBlocks,
		List<String> excludedBlocks,
		boolean crouchSubmerges,
		boolean deferStairsToAmendments) implements CustomPacketPayload {
	/**
	 * Identifies this payload by the mod's config id.
	 */
	public static final Type<SubmergedConfigPayload> TYPE = new Type<>(SubmergedBlocks.id("config"));

	/**
	 * Writes each field in record component order and decodes by handing them to the canonical
	 * constructor, so this order must match the record's components.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SubmergedConfigPayload> CODEC = StreamCodec.composite(
			ByteBufCodecs.BOOL, SubmergedConfigPayload::snowLogging,
			ByteBufCodecs.BOOL, SubmergedConfigPayload::lavaLogging,
			ByteBufCodecs.BOOL, SubmergedConfigPayload::carpetLogging,
			ByteBufCodecs.BOOL, SubmergedConfigPayload::lichenLogging,
			ByteBufCodecs.VAR_INT, SubmergedConfigPayload::maxSnowLayers,
			ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), SubmergedConfigPayload::additionalBlocks,
			ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), SubmergedConfigPayload::excludedBlocks,
			ByteBufCodecs.BOOL, SubmergedConfigPayload::crouchSubmerges,
			ByteBufCodecs.BOOL, SubmergedConfigPayload::deferStairsToAmendments,
			SubmergedConfigPayload::new);

	/**
	 * Uses the effective snow layer count rather than the raw field, and List.copyOf gives
	 * unmodifiable snapshots, so later config edits leave the payload unchanged.
	 */
	public static SubmergedConfigPayload fromConfig(SubmergedConfig config) {
		return new SubmergedConfigPayload(
				config.snowLogging,
				config.lavaLogging,
				config.carpetLogging,
				config.lichenLogging,
				config.effectiveMaxSnowLayers(),
				List.copyOf(config.additionalBlocks),
				List.copyOf(config.excludedBlocks),
				config.crouchSubmerges,
				config.deferStairsToAmendments);
	}

	@Override
	public Type<SubmergedConfigPayload> type() {
		return TYPE;
	}

	/**
	 * The layout fields where {@code local} differs from this payload: material flags and snow layers as
	 * {@code "field (server=…, client=…)"} entries, block lists by name only; empty when they match.
	 */
	public List<String> layoutMismatches(SubmergedConfig local) {
		// Entries are added in a fixed order: flags, then snow layers, then block lists.
		List<String> mismatches = new ArrayList<>();
		addIfDifferent(mismatches, "snowLogging", this.snowLogging, local.snowLogging);
		addIfDifferent(mismatches, "lavaLogging", this.lavaLogging, local.lavaLogging);
		addIfDifferent(mismatches, "carpetLogging", this.carpetLogging, local.carpetLogging);
		addIfDifferent(mismatches, "lichenLogging", this.lichenLogging, local.lichenLogging);
		// Compared against effectiveMaxSnowLayers, the same value fromConfig puts in the payload.
		addIfDifferent(mismatches, "maxSnowLayers", this.maxSnowLayers, local.effectiveMaxSnowLayers());
		// Block lists compare as sets, so order and duplicates are ignored: [a, b, a] matches [b,
		// a].
		if (!sameElements(this.additionalBlocks, local.additionalBlocks)) {
			mismatches.add("additionalBlocks");
		}
		if (!sameElements(this.excludedBlocks, local.excludedBlocks)) {
			mismatches.add("excludedBlocks");
		}
		return mismatches;
	}

	/**
	 * Primitives arrive boxed, so equals compares values; true against false yields "lavaLogging
	 * (server=true, client=false)".
	 */
	private static void addIfDifferent(List<String> mismatches, String name, Object server, Object client) {
		if (!server.equals(client)) {
			mismatches.add(name + " (server=" + server + ", client=" + client + ")");
		}
	}

	/**
	 * Set.copyOf drops duplicates and throws on null elements.
	 */
	private static boolean sameElements(List<String> first, List<String> second) {
		return Set.copyOf(first).equals(Set.copyOf(second));
	}
}
