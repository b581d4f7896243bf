// Stand-in for Create's EncasedCTBehaviour (6.0): every face of an encased block uses the casing's shift.
package com.simibubi.create.content.decoration.encasing;

import com.simibubi.create.CreateClient;
import com.simibubi.create.foundation.block.connected.*;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedCTBehaviour extends ConnectedTextureBehaviour {
    public EncasedCTBehaviour(CTSpriteShiftEntry shift) {
    }

    /** A face joins the neighbour's when both are casings of one shift whose rules allow that face. */
    public boolean connectsTo(BlockState state, BlockState other, Direction face) {
        CasingConnectivity.Entry entry = CreateClient.CASING_CONNECTIVITY.get(state);
        CasingConnectivity.Entry otherEntry = CreateClient.CASING_CONNECTIVITY.get(other);
        return entry != null && otherEntry != null && entry.casing() == otherEntry.casing()
                && entry.isSideValid(state, face) && otherEntry.isSideValid(other, face);
    }
}
