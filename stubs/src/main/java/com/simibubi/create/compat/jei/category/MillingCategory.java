// Stand-in for Create's MillingCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.kinetics.millstone.MillingRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class MillingCategory extends CreateRecipeCategory<MillingRecipe> {
    public MillingCategory(RecipeType<MillingRecipe> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, MillingRecipe recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
