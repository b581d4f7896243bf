// Stand-in for Create's AirCurrent (6.0): the air stream in front of a fan, processing the items lying in it.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;


import net.minecraft.core.*;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessing;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.Nullable;

public class AirCurrent {
    public static final int MAX_DISTANCE = 20;

    public final IAirCurrentSource source;
    public AABB bounds = new AABB(0, 0, 0, 0, 0, 0);
    public Direction direction;
    public float maxDistance;
    /** The type given by the first catalyst block along the stream, or null for plain air. */
    protected FanProcessingType type;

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
        float reachable = Math.max(1, Math.min(MAX_DISTANCE, Math.abs(source.getSpeed()) / 256 * MAX_DISTANCE));
        type = null;
        int reach = 0;
        for (int i = 1; i <= reachable; i++) {
            BlockPos pos = start.relative(direction, i);
            FanProcessingType here = FanProcessingType.getAt(world, pos);
            if (here == null && !world.getBlockState(pos).isAir()) break;
            if (type == null) type = here;
            reach = i;
        }
        maxDistance = reach;
        BlockPos first = start.relative(direction);
        BlockPos last = start.relative(direction, Math.max(1, reach));
        bounds = reach == 0 ? new AABB(0, 0, 0, 0, 0, 0) : new AABB(Math.min(first.getX(), last.getX()),
                Math.min(first.getY(), last.getY()), Math.min(first.getZ(), last.getZ()), Math.max(first.getX(), last.getX()) + 1,
                Math.max(first.getY(), last.getY()) + 1, Math.max(first.getZ(), last.getZ()) + 1);
    }

    /** The processing type at a distance from the fan along the stream, or null where there is none. */
    @Nullable
    public FanProcessingType getTypeAt(float offset) {
        return offset < 0 || offset > maxDistance ? null : type;
    }

    /** Items in the stream are processed by the type where they lie; other entities are affected by it. */
    protected void tickAffectedEntities(Level world) {
        Vec3 fan = Vec3.atCenterOf(source.getAirCurrentPos());
        for (Entity entity : world.getEntitiesOfClass(Entity.class, bounds)) {
            Vec3 at = entity.position();
            float distance = (float) Math.sqrt(at.distanceToSqr(fan.x, fan.y, fan.z));
            FanProcessingType processingType = getTypeAt(distance - .5f);
            if (processingType == null) continue;
            if (entity instanceof ItemEntity itemEntity) {
                if (world.isClientSide) {
                    processingType.spawnProcessingParticles(world, entity.position());
                    continue;
                }
                if (FanProcessing.canProcess(itemEntity, processingType))
                    FanProcessing.applyProcessing(itemEntity, processingType);
                continue;
            }
            processingType.affectEntity(entity, world);
        }
    }
}
