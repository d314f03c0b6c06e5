// Stand-in for Minecraft's SoundType: the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType EMPTY = new SoundType("empty", 1.0F);
    public static final SoundType STONE = new SoundType("stone", 1.0F);
    public static final SoundType WOOD = new SoundType("wood", 1.0F);
    public static final SoundType WOOL = new SoundType("wool", 1.0F);
    public static final SoundType SNOW = new SoundType("snow", 1.0F);
    public static final SoundType GRASS = new SoundType("grass", 1.0F);
    public static final SoundType MOSS_CARPET = new SoundType("moss_carpet", 1.0F);
    public static final SoundType GLOW_LICHEN = new SoundType("glow_lichen", 1.0F);
    public static final SoundType SCULK_VEIN = new SoundType("sculk_vein", 1.0F);
    public static final SoundType WET_GRASS = new SoundType("wet_grass", 1.0F);

    private final String name;
    private final float volume;

    public SoundType(String name, float volume) {
        this.name = name;
        this.volume = volume;
    }

    private SoundEvent event(String kind) {
        return new SoundEvent(Identifier.withDefaultNamespace("block." + name + "." + kind));
    }

    public SoundEvent getPlaceSound() {
        return event("place");
    }

    public SoundEvent getHitSound() {
        return event("hit");
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        // Always 1 here, and the constructor takes no pitch; Minecraft's sound types each carry
        // their own pitch.
        return 1.0F;
    }
}
