// Stand-in for the strain mod's MixedStrainSavedData: per-server names of mixed strains by mix key.
package net.mivivan.smokeleaf.strain;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.server.MinecraftServer;

public class MixedStrainSavedData {
    private static final Map<MinecraftServer, MixedStrainSavedData> BY_SERVER = new WeakHashMap<>();

    private final Map<String, String> names = new ConcurrentHashMap<>();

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
