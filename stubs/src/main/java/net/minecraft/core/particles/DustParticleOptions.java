// Stand-in for Minecraft's DustParticleOptions (1.21.1): plain, called members only.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) {
    }
}
