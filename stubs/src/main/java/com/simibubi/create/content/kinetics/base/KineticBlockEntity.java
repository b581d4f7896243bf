// Stand-in for Create's KineticBlockEntity (6.0): a block entity that turns at the speed its network gives it.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float speed;
    /** Ticks left before the speed lapses when no source renews it. */
    private int poweredTicks;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public float getSpeed() {
        return speed;
    }

    /** Called by a generator each tick; the speed lapses two ticks after the last call. */
    public void setSpeed(float speed) {
        this.speed = speed;
        this.poweredTicks = 2;
    }

    @Override
    public void tick() {
        super.tick();
        if (poweredTicks > 0 && --poweredTicks == 0) speed = 0;
    }

    public static void switchToBlockState(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }
}
