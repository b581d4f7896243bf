// Stand-in for Create's CreateRecipeCategory: a JEI category of one recipe type, with a plain slot layout.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public abstract class CreateRecipeCategory<T extends Recipe<?>> implements IRecipeCategory<T> {
    private final RecipeType<T> type;

    protected CreateRecipeCategory(RecipeType<T> type) {
        this.type = type;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return type;
    }

    /** One input slot per item ingredient, then per fluid ingredient, left to right. */
    protected static void layoutInputs(IRecipeLayoutBuilder builder, Recipe<?> recipe) {
        int x = 0;
        for (Ingredient ingredient : recipe.getIngredients()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 0).addIngredients(ingredient);
            x += 19;
        }
        if (recipe instanceof ProcessingRecipe<?, ?> processing) {
            for (SizedFluidIngredient fluid : processing.getFluidIngredients()) {
                builder.addSlot(RecipeIngredientRole.INPUT, x, 0)
                        .addIngredients(NeoForgeTypes.FLUID_STACK, fluid.getFluids());
                x += 19;
            }
        }
    }

    /** One output slot per item result, then per fluid result, left to right on the lower row. */
    protected static void layoutOutputs(IRecipeLayoutBuilder builder, Recipe<?> recipe) {
        if (!(recipe instanceof ProcessingRecipe<?, ?> processing)) {
            return;
        }
        int x = 0;
        for (var output : processing.getRollableResults()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, x, 40).addItemStack(output.getStack());
            x += 19;
        }
        for (FluidStack fluid : processing.getFluidResults()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, x, 40).addIngredient(NeoForgeTypes.FLUID_STACK, fluid);
            x += 19;
        }
    }
}
