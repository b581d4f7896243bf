// Stand-in for Ponder's PonderIndex: keeps the added plugins.
package net.createmod.ponder.foundation;

import java.util.*;

import net.createmod.ponder.api.registration.PonderPlugin;

public final class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();

    private PonderIndex() {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }
}
