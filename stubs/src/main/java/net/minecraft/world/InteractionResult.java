// Stand-in for Minecraft's InteractionResult: what a use did.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS, SUCCESS_SERVER, FAIL
}
