// Stand-in for Minecraft's client (1.21.1): the client level and its particles; no window or rendering.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    @Nullable public ClientLevel level;
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final ItemColors itemColors = new ItemColors();
    private int fps;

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
}
