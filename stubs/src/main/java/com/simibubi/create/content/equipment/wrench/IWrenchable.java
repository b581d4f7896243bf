// Stand-in for Create's IWrenchable (6.0): a block the wrench can turn.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public interface IWrenchable {
    /** Turns a facing block a quarter about the clicked face's axis; other blocks stay as they are. */
    default BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        if (originalState.hasProperty(BlockStateProperties.FACING)) {
            Direction facing = originalState.getValue(BlockStateProperties.FACING);
            return facing.getAxis() == targetedFace.getAxis() ? originalState
                    : originalState.setValue(BlockStateProperties.FACING, facing.getClockWise(targetedFace.getAxis()));
        }
        if (originalState.hasProperty(BlockStateProperties.HORIZONTAL_FACING) && targetedFace.getAxis() == Direction.Axis.Y)
            return originalState.setValue(BlockStateProperties.HORIZONTAL_FACING,
                    originalState.getValue(BlockStateProperties.HORIZONTAL_FACING).getClockWise());
        return originalState;
    }
}
