// Stand-in for Minecraft's PlayerAdvancements (1.21.1): one player's progress per advancement.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, holder -> {
            AdvancementProgress fresh = new AdvancementProgress();
            fresh.update(holder.value().requirements());
            return fresh;
        });
    }

    /**
     * Only records the criterion; Minecraft also grants the advancement's rewards and announces
     * its completion.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return getOrStartProgress(advancement).grantProgress(criterion);
    }
}
