// Stand-in for Create's ProcessingViaFanCategory: the fan categories; setRecipe lays out plain input and output slots.
package com.simibubi.create.compat.jei.category;

import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.*;
import net.minecraft.world.item.crafting.Recipe;

public abstract class ProcessingViaFanCategory<T extends Recipe<?>> extends CreateRecipeCategory<T> {
    protected ProcessingViaFanCategory(RecipeType<T> type) {
        super(type);
    }

    /**
     * This stub lays the slots out in plain rows, while Create's fan categories also draw an
     * animated fan beside them.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
        layoutInputs(builder, recipe);
        layoutOutputs(builder, recipe);
    }

    public abstract static class MultiOutput<T extends StandardProcessingRecipe<?>> extends ProcessingViaFanCategory<T> {
        protected MultiOutput(RecipeType<T> type) {
            super(type);
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
            layoutInputs(builder, recipe);
            layoutOutputs(builder, recipe);
        }
    }
}
