/*
 * Grants this mod's advancements by name. awardNear finds server players inside a box around a
 * block position and passes each one to award. award looks up the advancement under this mod's
 * namespace and completes every criterion that is still open.
 */
package net.mivivan.createsmokeleaf.advancement;

import net.mivivan.createsmokeleaf.CreateSmokeleaf;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Grants this mod's advancements, by name, to players near a point by
 * completing all of their remaining criteria. */
public final class Achievements {
    public static final String BLOW_DRIED = "blow_dried";
    public static final String TWO_TANKS = "two_tanks_one_strain";
    public static final String LAB_GROWN = "lab_grown";
    public static final String ROLLED_BY_MACHINE = "rolled_by_machine";
    public static final String BAGGED = "bagged_and_tagged";

    /**
     * The box starts as the one-block box at pos and is expanded by 16 on every side, so it is 33
     * blocks across on each axis.
     */
    private static final double RANGE = 16.0;

    private Achievements() {}

    public static void awardNear(Level level, BlockPos pos, String name) {
        // On a client level this does nothing.
        if (!(level instanceof ServerLevel server)) return;
        for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class,
                new AABB(pos).inflate(RANGE))) {
            award(player, name);
        }
    }

    public static void award(ServerPlayer player, String name) {
        AdvancementHolder advancement = player.server.getAdvancements()
                .get(CreateSmokeleaf.id(name));
        // If no advancement with that id is loaded, the call does nothing.
        if (advancement == null) return;
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        if (progress.isDone()) return;
        // Each criterion that is not yet done gets awarded, so the advancement completes however
        // its requirements are grouped.
        for (String remaining : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, remaining);
        }
    }
}
