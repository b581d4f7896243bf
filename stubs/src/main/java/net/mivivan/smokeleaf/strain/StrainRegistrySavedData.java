// Stand-in for the strain mod's StrainRegistrySavedData: per-server names and stats of custom strains.
package net.mivivan.smokeleaf.strain;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.mivivan.smokeleaf.component.ModDataComponentTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class StrainRegistrySavedData {
    private static final Map<MinecraftServer, StrainRegistrySavedData> BY_SERVER = new WeakHashMap<>();

    public record StrainEntry(String displayName, String creatorName, Integer colorArgb, Integer leafColor,
                              Integer thc, Integer cbd, Integer nitrogen, Integer phosphorus, Integer potassium,
                              String baseStrain1, String baseStrain2) {
        public StrainEntry {
            displayName = displayName == null ? "" : displayName;
            creatorName = creatorName == null ? "" : creatorName;
            baseStrain1 = baseStrain1 == null ? "" : baseStrain1;
            baseStrain2 = baseStrain2 == null ? "" : baseStrain2;
        }
    }

    private final Map<String, StrainEntry> entries = new ConcurrentHashMap<>();

    public static synchronized StrainRegistrySavedData get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new StrainRegistrySavedData());
    }

    public StrainEntry lookup(String strainId) {
        return strainId == null ? null : entries.get(strainId);
    }

    public String lookupName(String strainId) {
        StrainEntry entry = lookup(strainId);
        return entry == null ? null : entry.displayName();
    }

    public void register(String strainId, String displayName, String creatorName, Integer colorArgb,
                         Integer leafColor, Integer thc, Integer cbd, Integer nitrogen, Integer phosphorus,
                         Integer potassium, String baseStrain1, String baseStrain2) {
        entries.put(strainId, new StrainEntry(displayName, creatorName, colorArgb, leafColor, thc, cbd,
                nitrogen, phosphorus, potassium, baseStrain1, baseStrain2));
    }

    public void propagateUpdate(MinecraftServer server, String strainId, String displayName, String creatorName,
                                Integer colorArgb, Integer leafColor, Integer thc, Integer cbd, Integer nitrogen,
                                Integer phosphorus, Integer potassium, String baseStrain1, String baseStrain2) {
        register(strainId, displayName, creatorName, colorArgb, leafColor, thc, cbd, nitrogen, phosphorus,
                potassium, baseStrain1, baseStrain2);
        StrainEntry entry = lookup(strainId);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (strainId.equals(stack.get(ModDataComponentTypes.STRAIN_ID.get())) && StrainUtil.hasStrain(stack)
                        && !StrainUtil.getStrain(stack).identified()) {
                    StrainUtil.setStrain(stack, withEntryApplied(StrainUtil.getStrain(stack), entry));
                }
            }
        }
    }

    public static StrainData withEntryApplied(StrainData s, StrainEntry e) {
        return new StrainData(or(e.colorArgb(), s.colorArgb()), or(e.leafColor(), s.leafColor()),
                or(e.thc(), s.thc()), or(e.cbd(), s.cbd()), or(e.nitrogen(), s.nitrogen()),
                or(e.phosphorus(), s.phosphorus()), or(e.potassium(), s.potassium()),
                s.effects(), s.amplifier(), s.durationTicks(), true,
                e.displayName().isBlank() ? s.displayName() : e.displayName(), s.typeColors(),
                e.baseStrain1().isBlank() ? s.baseStrain1() : e.baseStrain1(),
                e.baseStrain2().isBlank() ? s.baseStrain2() : e.baseStrain2());
    }

    private static int or(Integer value, int fallback) {
        return value != null ? value : fallback;
    }
}
