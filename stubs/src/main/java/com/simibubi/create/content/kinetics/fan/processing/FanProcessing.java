// Stand-in for Create's FanProcessing (6.0): the time an item spends in a stream, and its processing.
package com.simibubi.create.content.kinetics.fan.processing;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class FanProcessing {
    /** Ticks an item must stay in a processing stream before it is processed. */
    public static final int PROCESSING_TIME = 150;
    private static final Map<ItemEntity, Integer> TIMES = new WeakHashMap<>();

    public static boolean canProcess(ItemEntity entity, FanProcessingType type) {
        boolean can = type.canProcess(entity.getItem(), entity.level());
        if (!can) TIMES.remove(entity);
        return can;
    }

    /** Counts the item's time in the stream; once it is up, the item becomes what the type makes of it. */
    public static boolean applyProcessing(ItemEntity entity, FanProcessingType type) {
        if (TIMES.merge(entity, 1, Integer::sum) < PROCESSING_TIME) return false;
        TIMES.remove(entity);
        List<ItemStack> results = type.process(entity.getItem(), entity.level());
        if (results == null || results.isEmpty()) return false;
        entity.setItem(results.getFirst());
        for (ItemStack extra : results.subList(1, results.size()))
            entity.level().addFreshEntity(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), extra));
        return true;
    }
}
