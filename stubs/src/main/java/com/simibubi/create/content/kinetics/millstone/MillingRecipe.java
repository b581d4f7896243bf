// Stand-in for Create's MillingRecipe (6.0): the milling processing recipe.
package com.simibubi.create.content.kinetics.millstone;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class MillingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public MillingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.MILLING, params);
    }
}
