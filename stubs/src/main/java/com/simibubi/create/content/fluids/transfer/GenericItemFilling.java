// Stand-in for Create's GenericItemFilling (6.0): filling an empty bucket with a fluid that has a bucket item.
package com.simibubi.create.content.fluids.transfer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class GenericItemFilling {
    /** Takes one empty bucket and a bucketful of the fluid, and returns the filled bucket (empty when it cannot be filled). */
    public static ItemStack fillItem(Level world, int requiredAmount, ItemStack stack, FluidStack availableFluid) {
        Item bucket = bucketOf(availableFluid.getFluid());
        if (!stack.is(Items.BUCKET) || bucket == null || requiredAmount < 1000 || availableFluid.getAmount() < requiredAmount)
            return ItemStack.EMPTY;
        stack.shrink(1);
        availableFluid.shrink(requiredAmount);
        return new ItemStack(bucket);
    }

    private static Item bucketOf(Fluid fluid) {
        return BuiltInRegistries.ITEM.stream().filter(item -> item instanceof BucketItem bucket && bucket.content == fluid)
                .findFirst().orElse(null);
    }
}
