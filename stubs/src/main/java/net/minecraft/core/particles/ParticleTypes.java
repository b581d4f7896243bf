// Stand-in for Minecraft's ParticleTypes (1.21.1): the types callers name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false) {};
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = new SimpleParticleType(true);
    public static final SimpleParticleType WHITE_ASH = new SimpleParticleType(false);
}
