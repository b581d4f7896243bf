// Stand-in for Create's RecipeApplier (6.0): applies a recipe to a whole stack and gathers the rolled results.
package com.simibubi.create.foundation.recipe;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class RecipeApplier {
    /** Each item of the stack is processed once; equal results are merged up to their stack size. */
    public static List<ItemStack> applyRecipeOn(Level level, ItemStack stackIn, Recipe<?> recipe, boolean returnProcessingRemainder) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < stackIn.getCount(); i++) {
            List<ItemStack> rolled = recipe instanceof ProcessingRecipe<?, ?> pr ? pr.rollResults(level.random)
                    : List.of(recipe.getResultItem(level.registryAccess()).copy());
            rolled.forEach(s -> merge(stacks, s.copy()));
        }
        if (returnProcessingRemainder && stackIn.hasCraftingRemainingItem()) {
            ItemStack remainder = stackIn.getCraftingRemainingItem();
            remainder.setCount(stackIn.getCount());
            merge(stacks, remainder);
        }
        return stacks;
    }

    private static void merge(List<ItemStack> stacks, ItemStack add) {
        for (ItemStack s : stacks) {
            if (add.isEmpty()) return;
            if (s.is(add.getItem()) && s.getComponentsPatch().equals(add.getComponentsPatch())) {
                int moved = Math.min(add.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(moved);
                add.shrink(moved);
            }
        }
        if (!add.isEmpty()) stacks.add(add);
    }
}
