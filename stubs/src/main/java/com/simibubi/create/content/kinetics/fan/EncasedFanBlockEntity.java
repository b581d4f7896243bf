// Stand-in for Create's EncasedFanBlockEntity (6.0): a turning fan blowing its air current out of its front.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.base.*;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedFanBlockEntity extends KineticBlockEntity implements IAirCurrentSource {
    public final AirCurrent airCurrent = new AirCurrent(this);

    public EncasedFanBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        airCurrent.tick();
    }

    @Override
    public Level getAirCurrentWorld() {
        return getLevel();
    }

    @Override
    public BlockPos getAirCurrentPos() {
        return getBlockPos();
    }

    /** The stream runs out of the fan's front while it turns. */
    @Override
    public Direction getAirFlowDirection() {
        if (getSpeed() == 0 || !getBlockState().hasProperty(DirectionalKineticBlock.FACING)) return null;
        return getBlockState().getValue(DirectionalKineticBlock.FACING);
    }
}
