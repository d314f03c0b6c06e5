// Stand-in for Minecraft's Abilities: here only creative building and whether the player may build.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean mayBuild = true;
}
