// Stand-in for Minecraft's ServerLevel (1.21.1): the server's level, with its server and forced chunks.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new HashSet<>();
    private BlockPos sharedSpawnPos = BlockPos.ZERO;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    /** One level tick: block entities, then the non-player entities. */
    public void tick(BooleanSupplier hasTimeLeft) {
        tickBlockEntities();
        entities.removeIf(Entity::isRemoved);
        for (Entity entity : List.copyOf(entities)) if (!(entity instanceof ServerPlayer)) entity.tick();
    }

    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.level() == this).toList();
    }

    /** Particles are sent to the players within 32 blocks; returns how many would receive them. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        int receivers = 0;
        for (ServerPlayer player : players()) {
            if (player.position().distanceToSqr(x, y, z) < 32 * 32) receivers++;
        }
        Minecraft client = Minecraft.getInstance();
        // Particles go straight to the local client's engine, count times (at least once), all at
        // the exact point with dx, dy, dz as velocity; Minecraft sends packets, and the client
        // spreads the particles by the offsets and speed.
        for (int i = 0; receivers > 0 && client != null && i < Math.max(1, count); i++)
            client.particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
        return receivers;
    }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        long key = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public BlockPos getSharedSpawnPos() {
        return sharedSpawnPos;
    }
}
