// Stand-in for Create's FillingRecipe (6.0): the filling processing recipe.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class FillingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public FillingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.FILLING, params);
    }
}
