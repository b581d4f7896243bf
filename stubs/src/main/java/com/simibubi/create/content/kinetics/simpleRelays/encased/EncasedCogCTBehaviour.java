// Stand-in for Create's EncasedCogCTBehaviour (6.0): the casing shift, with optional side shifts for the two side orientations.
package com.simibubi.create.content.kinetics.simpleRelays.encased;

import com.simibubi.create.content.decoration.encasing.EncasedCTBehaviour;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedCogCTBehaviour extends EncasedCTBehaviour {
    private final Couple<CTSpriteShiftEntry> sideShifts;

    public EncasedCogCTBehaviour(CTSpriteShiftEntry shift) {
        this(shift, null);
    }

    public EncasedCogCTBehaviour(CTSpriteShiftEntry shift, Couple<CTSpriteShiftEntry> sideShifts) {
        super(shift);
        this.sideShifts = sideShifts;
    }

    /** Faces across the cog's axis take a side shift: the first for vertical faces, the second for horizontal ones. */
    @Override
    public CTSpriteShiftEntry getShift(BlockState state, Direction direction) {
        Direction.Axis axis = state.getValue(EncasedCogwheelBlock.AXIS);
        if (sideShifts == null || direction.getAxis() == axis) return super.getShift(state, direction);
        return direction.getAxis().isHorizontal() ? sideShifts.getFirst() : sideShifts.getSecond();
    }
}
