// Stand-in for the game's data pack loading: not written yet, so no data loads (see the Data issue).
package net.neoforged.fml.loading;

import net.minecraft.server.MinecraftServer;

public final class DataPackLoader {
    private DataPackLoader() {}

    public static void load(MinecraftServer server) {
    }
}
