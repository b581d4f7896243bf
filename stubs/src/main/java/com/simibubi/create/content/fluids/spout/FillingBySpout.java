// Stand-in for Create's FillingBySpout (6.0): a spout fills an item by a filling recipe, or generically.
package com.simibubi.create.content.fluids.spout;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.fluids.transfer.*;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class FillingBySpout {
    /** Takes one item and the fluid it needs, and returns the filled item (empty when nothing could be filled). */
    public static ItemStack fillItem(Level world, int requiredAmount, ItemStack stack, FluidStack availableFluid) {
        Optional<FillingRecipe> recipe = findRecipe(world, stack, availableFluid);
        if (recipe.isEmpty()) return GenericItemFilling.fillItem(world, requiredAmount, stack, availableFluid);
        List<ItemStack> results = recipe.get().rollResults(world.random);
        stack.shrink(1);
        availableFluid.shrink(requiredAmount);
        return results.isEmpty() ? ItemStack.EMPTY : results.get(0);
    }

    /** A filling recipe for the item that also matches the fluid and its amount. */
    private static Optional<FillingRecipe> findRecipe(Level world, ItemStack stack, FluidStack fluid) {
        RecipeType<FillingRecipe> type = AllRecipeTypes.FILLING.getType();
        for (RecipeHolder<FillingRecipe> holder : world.getRecipeManager().getAllRecipesFor(type)) {
            FillingRecipe recipe = holder.value();
            if (recipe.getIngredients().isEmpty() || !recipe.getIngredients().get(0).test(stack)) continue;
            SizedFluidIngredient needed = recipe.getFluidIngredients().isEmpty() ? null : recipe.getFluidIngredients().get(0);
            if (needed != null && needed.ingredient().test(fluid) && fluid.getAmount() >= needed.amount())
                return Optional.of(recipe);
        }
        return Optional.empty();
    }
}
