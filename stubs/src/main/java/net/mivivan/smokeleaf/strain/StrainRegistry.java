// Stand-in for the strain mod's StrainRegistry: the preset strains by id, in a fixed order.
package net.mivivan.smokeleaf.strain;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class StrainRegistry {
    private static final Map<String, StrainData> PRESETS = new LinkedHashMap<>();

    static {
        preset("og_kush", "OG Kush", 0xFF6B8E23, 0xFF3E5F1E, 22, 1, 6, 5, 7, 1200, "regeneration", "slowness");
        preset("white_widow", "White Widow", 0xFFE8E8D0, 0xFF5E7F3A, 19, 2, 5, 6, 5, 1200, "night_vision");
        preset("ghost_train", "Ghost Train", 0xFFB8C8D8, 0xFF4F6F5F, 25, 1, 7, 6, 6, 900, "invisibility", "glowing");
        preset("jack_herer", "Jack Herer", 0xFFD8B040, 0xFF4A7A2E, 18, 3, 5, 5, 6, 1200, "speed", "jump_boost");
    }

    private StrainRegistry() {}

    private static void preset(String id, String name, int color, int leaf, int thc, int cbd, int n, int p, int k,
                               int duration, String... effects) {
        List<ResourceLocation> ids = java.util.Arrays.stream(effects).map(ResourceLocation::withDefaultNamespace).toList();
        PRESETS.put(id, new StrainData(color, leaf, thc, cbd, n, p, k, ids, 0, duration, true, name,
                StrainData.TypeColors.NONE, "", ""));
    }

    public static Optional<StrainData> get(String id) {
        return Optional.ofNullable(id == null ? null : PRESETS.get(id));
    }

    public static boolean contains(String id) {
        return id != null && PRESETS.containsKey(id);
    }

    public static Collection<String> ids() {
        return Collections.unmodifiableSet(PRESETS.keySet());
    }
}
