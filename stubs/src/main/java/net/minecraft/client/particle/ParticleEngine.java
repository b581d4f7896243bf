// Stand-in for Minecraft's ParticleEngine (1.21.1): keeps the live particles (each lives one tick); no rendering.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    private final List<ParticleOptions> particles = new ArrayList<>();

    public void createParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    public void tick() {
        particles.clear();
    }

    public String countParticles() {
        return String.valueOf(particles.size());
    }
}
