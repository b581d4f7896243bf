// Stand-in for Create's PackingCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.basin.BasinRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class PackingCategory extends CreateRecipeCategory<BasinRecipe> {
    public PackingCategory(RecipeType<BasinRecipe> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, BasinRecipe recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
