// Stand-in for Create's CreativeMotorBlockEntity (6.0): turns at its set speed and drives the kinetic blocks connected to its front.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeMotorBlockEntity extends KineticBlockEntity {
    public static final int DEFAULT_SPEED = 16;
    public static final int MAX_SPEED = 256;
    /** The largest network one motor drives. */
    private static final int MAX_NETWORK = 512;

    public ScrollValueBehaviour generatedSpeed;

    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        generatedSpeed = new ScrollValueBehaviour(this, -MAX_SPEED, MAX_SPEED, DEFAULT_SPEED);
        behaviours.add(generatedSpeed);
    }

    /** Plain network: the block in front and every kinetic block touching the network so far turn at this speed. */
    @Override
    public void tick() {
        super.tick();
        Level level = getLevel();
        if (level == null || level.isClientSide) return;
        setSpeed(generatedSpeed.getValue());
        Direction facing = getBlockState().getValue(DirectionalKineticBlock.FACING);
        Set<BlockPos> seen = new HashSet<>(Set.of(getBlockPos()));
        Deque<BlockPos> queue = new ArrayDeque<>(List.of(getBlockPos().relative(facing)));
        while (!queue.isEmpty() && seen.size() < MAX_NETWORK) {
            BlockPos pos = queue.poll();
            if (!seen.add(pos) || !(level.getBlockEntity(pos) instanceof KineticBlockEntity kinetic)
                    || kinetic instanceof CreativeMotorBlockEntity) continue;
            kinetic.setSpeed(getSpeed());
            for (Direction d : Direction.values()) queue.add(pos.relative(d));
        }
    }
}
