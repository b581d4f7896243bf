// Stand-in for Minecraft's client (1.21.1): the client level and its particles; no window or rendering.
package net.minecraft.client;

import mezz.jei.library.runtime.JeiRuntime;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;
import snownee.jade.impl.WailaClientRegistration;

public class Minecraft {
    private static Minecraft instance;
    @Nullable public ClientLevel level;
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final ItemColors itemColors = new ItemColors();
    private int fps;
    private long ticks;
    private final long[] tickTimes = new long[20];

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public int getFps() {
        return fps;
    }

    /** Joins the integrated server: a client level gets a copy of its recipes; then the Ponder, Jade and JEI plugins load. */
    public void joinServer(MinecraftServer server) {
        RecipeManager recipes = new RecipeManager();
        recipes.replaceRecipes(server.getRecipeManager().getRecipes());
        level = new ClientLevel(server.registryAccess(), recipes);
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        PonderIndex.registerAll();
        WailaClientRegistration.start();
        JeiRuntime.start();
    }

    /** One client tick (particles, then the level's block entities); the fps is the client ticks per second of wall time over the last 20 ticks. */
    public void tick() {
        particleEngine.tick();
        if (level != null) level.tickBlockEntities();
        long now = System.nanoTime(), before = tickTimes[(int) (ticks % 20)];
        tickTimes[(int) (ticks++ % 20)] = now;
        fps = before == 0 ? 0 : (int) (20_000_000_000L / Math.max(1, now - before));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
