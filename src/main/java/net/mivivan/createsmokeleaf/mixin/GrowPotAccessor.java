/*
 * Gives this mod access to the grow pot's harvest-drop computation and to setters for its crop age
 * and growth-progress tick fields.
 */
package net.mivivan.createsmokeleaf.mixin;

import java.util.List;

import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = GrowPotBlockEntity.class, remap = false)
public interface GrowPotAccessor {

    @Invoker("getHarvestDrops")
    List<ItemStack> create_smokeleaf$getHarvestDrops(ServerLevel level);

    /**
     * These setters write the fields directly, with no sync. Callers handle any saving or client
     * update.
     */
    @Accessor("cropAge")
    void create_smokeleaf$setCropAge(int age);

    @Accessor("growthProgressTicks")
    void create_smokeleaf$setGrowthProgressTicks(int ticks);
}
