// Stand-in for Create's CrushingWheelBlockEntity (6.0): a turning wheel drives the crushing controllers beside it.
package com.simibubi.create.content.kinetics.crusher;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CrushingWheelBlockEntity extends KineticBlockEntity {
    public CrushingWheelBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        if (getLevel() == null || getSpeed() == 0) return;
        // Unlike Create, which needs paired wheels, one turning wheel on any side drives a
        // controller.
        for (Direction side : Direction.values())
            if (getLevel().getBlockEntity(getBlockPos().relative(side)) instanceof CrushingWheelControllerBlockEntity controller)
                controller.crushingspeed = Math.abs(getSpeed());
    }
}
