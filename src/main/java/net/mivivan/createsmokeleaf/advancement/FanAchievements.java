/*
 * Fan processing hook: when the drying fan processing type handles a generic bud, it awards the
 * blow-dried advancement to players near the air current's source. A null source or world ends the
 * call with no effect.
 */
package net.mivivan.createsmokeleaf.advancement;

import com.simibubi.create.content.kinetics.fan.IAirCurrentSource;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import net.mivivan.createsmokeleaf.fan.DryingFanProcessingType;
import net.mivivan.smokeleaf.item.ModItems;
import net.minecraft.world.item.ItemStack;

/** Awards the blow-dried advancement near a fan that dried a bud. */
public final class FanAchievements {
    private FanAchievements() {}

    public static void onProcessed(IAirCurrentSource source,
            FanProcessingType type, ItemStack input) {
        // Without a world there are no nearby players to find.
        if (source == null || source.getAirCurrentWorld() == null) return;
        if (type instanceof DryingFanProcessingType
                && input.is(ModItems.GENERIC_BUD.get())) {
            Achievements.awardNear(source.getAirCurrentWorld(),
                    source.getAirCurrentPos(), Achievements.BLOW_DRIED);
        }
    }
}
