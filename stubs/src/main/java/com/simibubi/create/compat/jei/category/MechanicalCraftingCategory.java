// Stand-in for Create's MechanicalCraftingCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import net.minecraft.world.item.crafting.Recipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class MechanicalCraftingCategory extends CreateRecipeCategory<Recipe<?>> {
    public MechanicalCraftingCategory(RecipeType<Recipe<?>> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Recipe<?> recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
