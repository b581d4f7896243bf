// Stand-in for Create's SequencedAssemblyCategory: a JEI category; setRecipe lays out the assembly's input and result.
package com.simibubi.create.compat.jei.category;

import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.client.Minecraft;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;

public class SequencedAssemblyCategory extends CreateRecipeCategory<SequencedAssemblyRecipe> {
    public SequencedAssemblyCategory(RecipeType<SequencedAssemblyRecipe> type) {
        super(type);
    }

    /**
     * Only the input and the final result show in this stub, while Create's category also shows
     * each assembly step in order.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SequencedAssemblyRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addIngredients(recipe.getIngredient());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 0, 40)
                .addItemStack(recipe.getResultItem(Minecraft.getInstance().level.registryAccess()));
    }
}
