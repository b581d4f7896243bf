// Stand-in for Create's CuttingRecipe (6.0): the cutting processing recipe.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class CuttingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public CuttingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.CUTTING, params);
    }
}
