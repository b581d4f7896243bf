// Stand-in for Create's IAirCurrentSource (6.0): a block (an encased fan) that blows an air current.
package com.simibubi.create.content.kinetics.fan;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface IAirCurrentSource {
    @Nullable
    Level getAirCurrentWorld();

    BlockPos getAirCurrentPos();

    float getSpeed();

    @Nullable
    Direction getAirFlowDirection();
}
