// Stand-in for FML's ModList: the ids of the loaded mods, filled by the launcher.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> modIds = new LinkedHashSet<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    /** Stand-in seam: the launcher records the mods it found. */
    public void setLoadedMods(Collection<String> ids) {
        modIds.clear();
        modIds.addAll(ids);
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
