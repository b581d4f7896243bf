// Stand-in for Create's SequencedAssemblyCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class SequencedAssemblyCategory extends CreateRecipeCategory<SequencedAssemblyRecipe> {
    public SequencedAssemblyCategory(RecipeType<SequencedAssemblyRecipe> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SequencedAssemblyRecipe recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
