// Stand-in for Create's EmptyingRecipe (6.0): the emptying processing recipe.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class EmptyingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public EmptyingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.EMPTYING, params);
    }
}
