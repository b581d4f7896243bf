// Stand-in for Create's ArmInteractionPointType (6.0): a kind of block a mechanical arm can take from or put into.
package com.simibubi.create.content.kinetics.mechanicalArm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class ArmInteractionPointType {
    public abstract boolean canCreatePoint(Level level, BlockPos pos, BlockState state);

    @Nullable
    public abstract ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state);

    /** Higher priorities are tried first when several types fit a block. */
    public int getPriority() {
        return 0;
    }
}
