/*
 * Optional client diagnostic, enabled when the JVM is started with -Dcreate_smokeleaf.fpsLog=true.
 * While a world is loaded, it logs the frame rate, entity count and particle count.
 */
package net.mivivan.createsmokeleaf.client;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class DevFpsLog {

    private static int ticks;

    private DevFpsLog() {
    }

    public static void register() {
        if (!Boolean.getBoolean("create_smokeleaf.fpsLog")) return;

        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.level == null) return;
            // ticks advances only while a level exists. Every 20th such client tick writes a line,
            // which is about once a second at 20 ticks per second.
            if (++ticks % 20 != 0) return;

            CreateSmokeleaf.LOGGER.info("FPSLOG fps={} entities={} particles={}",
                    mc.getFps(),
                    mc.level.getEntityCount(),
                    mc.particleEngine.countParticles());
        });
    }
}
