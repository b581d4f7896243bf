// Stand-in for Create's FanProcessingType (6.0): what an air current does to items, chosen by the blocks it passes.
package com.simibubi.create.content.kinetics.fan.processing;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface FanProcessingType {
    boolean isValidAt(Level level, BlockPos pos);

    int getPriority();

    boolean canProcess(ItemStack stack, Level level);

    /** The stacks the input turns into, or null when this type does not handle it. */
    @Nullable
    List<ItemStack> process(ItemStack stack, Level level);

    void spawnProcessingParticles(Level level, Vec3 pos);

    void morphAirFlow(AirFlowParticleAccess particleAccess, RandomSource random);

    void affectEntity(Entity entity, Level level);

    /** The registered type with the highest priority that is valid at the position, or null. */
    @Nullable
    static FanProcessingType getAt(Level level, BlockPos pos) {
        return CreateBuiltInRegistries.FAN_PROCESSING_TYPE.stream()
                .sorted(Comparator.comparingInt(FanProcessingType::getPriority).reversed())
                .filter(type -> type.isValidAt(level, pos))
                .findFirst().orElse(null);
    }

    interface AirFlowParticleAccess {
        void setColor(int color);

        void setAlpha(float alpha);
    }
}
