// Stand-in for Minecraft's SoundEvents: the sounds the mod plays by name.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BUCKET_FILL_LAVA = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.fill_lava"));
    public static final SoundEvent BUCKET_EMPTY_LAVA = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.empty_lava"));

    private SoundEvents() {}
}
