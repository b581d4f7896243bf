// Stand-in for the strain mod's MixedStrainSavedData: per-server names of mixed strains by mix key.
package net.mivivan.smokeleaf.strain;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.server.MinecraftServer;

/** Kept in memory per running server; this stand-in does not write it to the world save. */
public class MixedStrainSavedData {
    private static final Map<MinecraftServer, MixedStrainSavedData> BY_SERVER = new WeakHashMap<>();

    private final Map<String, String> names = new ConcurrentHashMap<>();

    /** The same key whichever order the two parents come in. */
    public static String canonicalKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "||" + b : b + "||" + a;
    }

    public static synchronized MixedStrainSavedData get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new MixedStrainSavedData());
    }

    public String lookup(String mixKey) {
        return names.get(mixKey);
    }
}
