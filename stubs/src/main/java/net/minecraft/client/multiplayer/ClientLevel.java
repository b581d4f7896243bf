// Stand-in for Minecraft's ClientLevel (1.21.1): the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;

    public ClientLevel(RegistryAccess registryAccess, RecipeManager recipeManager) {
        super(true);
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public int getEntityCount() {
        entities.removeIf(Entity::isRemoved);
        return entities.size();
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // This always adds the particle, while the real client passes it through the level
        // renderer, which may drop it.
        Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }
}
