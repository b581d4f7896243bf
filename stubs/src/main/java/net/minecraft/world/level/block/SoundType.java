// Stand-in for Minecraft's SoundType (1.21.1): the sound groups callers name.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOL = new SoundType(1.0F, 1.0F);
    public static final SoundType GLASS = new SoundType(1.0F, 1.0F);
    public static final SoundType MUD_BRICKS = new SoundType(1.0F, 1.0F);

    /**
     * Volume and pitch are dropped; the real class keeps them with its sounds.
     */
    public SoundType(float volume, float pitch) {
    }

}
