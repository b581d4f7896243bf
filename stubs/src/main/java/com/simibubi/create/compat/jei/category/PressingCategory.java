// Stand-in for Create's PressingCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class PressingCategory extends CreateRecipeCategory<StandardProcessingRecipe<?>> {
    public PressingCategory(RecipeType<StandardProcessingRecipe<?>> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, StandardProcessingRecipe<?> recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
