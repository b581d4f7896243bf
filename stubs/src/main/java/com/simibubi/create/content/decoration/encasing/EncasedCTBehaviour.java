// Stand-in for Create's EncasedCTBehaviour (6.0): every face of an encased block uses the casing's shift.
package com.simibubi.create.content.decoration.encasing;

import com.simibubi.create.foundation.block.connected.*;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedCTBehaviour extends ConnectedTextureBehaviour {
    private final CTSpriteShiftEntry shift;

    public EncasedCTBehaviour(CTSpriteShiftEntry shift) {
        this.shift = shift;
    }

    @Override
    public CTSpriteShiftEntry getShift(BlockState state, Direction direction) {
        return shift;
    }
}
