// Stand-in for Create's AirCurrent (6.0): the air stream in front of a fan, processing the items lying in it.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AirCurrent {
    public static final int MAX_DISTANCE = 20;
    /** Ticks an item must stay in a processing stream before it is processed. */
    public static final int PROCESSING_TIME = 150;

    public final IAirCurrentSource source;
    public AABB bounds = new AABB(0, 0, 0, 0, 0, 0);
    public Direction direction;
    public float maxDistance;
    /** The type given by the first catalyst block along the stream, or null. */
    protected FanProcessingType type;
    private final Map<ItemEntity, Integer> processingTimes = new WeakHashMap<>();

    public AirCurrent(IAirCurrentSource source) {
        this.source = source;
    }

    public void tick() {
        Level world = source.getAirCurrentWorld();
        direction = source.getAirFlowDirection();
        if (world == null || direction == null || source.getSpeed() == 0) return;
        rebuild();
        tickAffectedEntities(world);
    }

    /** The stream reaches further at higher speeds, passes catalysts and stops at the first other non-air block. */
    public void rebuild() {
        Level world = source.getAirCurrentWorld();
        BlockPos start = source.getAirCurrentPos();
        maxDistance = Math.max(1, Math.min(MAX_DISTANCE, Math.abs(source.getSpeed()) / 256 * MAX_DISTANCE));
        type = null;
        int reach = 0;
        for (int i = 1; i <= maxDistance; i++) {
            BlockPos pos = start.relative(direction, i);
            FanProcessingType here = FanProcessingType.getAt(world, pos);
            if (here == null && !world.getBlockState(pos).isAir()) break;
            if (type == null) type = here;
            reach = i;
        }
        BlockPos first = start.relative(direction);
        BlockPos last = start.relative(direction, Math.max(1, reach));
        bounds = new AABB(Math.min(first.getX(), last.getX()), Math.min(first.getY(), last.getY()), Math.min(first.getZ(), last.getZ()),
                Math.max(first.getX(), last.getX()) + 1, Math.max(first.getY(), last.getY()) + 1, Math.max(first.getZ(), last.getZ()) + 1);
        if (reach == 0) bounds = new AABB(0, 0, 0, 0, 0, 0);
    }

    /** Items that stay PROCESSING_TIME ticks in a processing stream are replaced by what the type makes of them. */
    public void tickAffectedEntities(Level world) {
        if (world.isClientSide) return;
        for (ItemEntity item : world.getEntitiesOfClass(ItemEntity.class, bounds)) {
            if (type == null || !type.canProcess(item.getItem(), world)) {
                processingTimes.remove(item);
                continue;
            }
            if (processingTimes.merge(item, 1, Integer::sum) < PROCESSING_TIME) continue;
            processingTimes.remove(item);
            List<ItemStack> results = type.process(item.getItem(), world);
            if (results == null || results.isEmpty()) continue;
            item.setItem(results.get(0));
            for (ItemStack extra : results.subList(1, results.size()))
                world.addFreshEntity(new ItemEntity(world, item.getX(), item.getY(), item.getZ(), extra));
        }
    }
}
