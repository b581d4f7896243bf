// Stand-in for Create's DeployingCategory: a JEI category; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class DeployingCategory extends CreateRecipeCategory<DeployerApplicationRecipe> {
    public DeployingCategory(RecipeType<DeployerApplicationRecipe> type) {
        super(type);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, DeployerApplicationRecipe recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }
}
