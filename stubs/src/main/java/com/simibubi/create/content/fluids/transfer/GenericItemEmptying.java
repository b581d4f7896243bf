// Stand-in for Create's GenericItemEmptying (6.0): draining an item by an emptying recipe, or a filled bucket.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.AllRecipeTypes;

import java.util.*;

import net.createmod.catnip.data.Pair;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

public class GenericItemEmptying {
    /** The drained fluid and the item left behind; one item of the stack is used unless simulating. */
    public static Pair<FluidStack, ItemStack> emptyItem(Level world, ItemStack stack, boolean simulate) {
        RecipeType<EmptyingRecipe> type = AllRecipeTypes.EMPTYING.getType();
        Optional<RecipeHolder<EmptyingRecipe>> recipe = world.getRecipeManager()
                .getRecipeFor(type, new SingleRecipeInput(stack), world);
        FluidStack fluid = FluidStack.EMPTY;
        ItemStack left = ItemStack.EMPTY;
        if (recipe.isPresent()) {
            EmptyingRecipe emptying = recipe.get().value();
            List<ItemStack> results = emptying.rollResults(world.random);
            fluid = emptying.getFluidResults().isEmpty() ? FluidStack.EMPTY : emptying.getFluidResults().get(0).copy();
            left = results.isEmpty() ? ItemStack.EMPTY : results.get(0);
        } else if (stack.getItem() instanceof BucketItem bucket && bucket.content != Fluids.EMPTY) {
            fluid = new FluidStack(bucket.content, 1000);
            left = new ItemStack(Items.BUCKET);
        }
        if (!simulate && !fluid.isEmpty()) stack.shrink(1);
        return Pair.of(fluid, left);
    }
}
