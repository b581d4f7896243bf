// Stand-in for Create's CrushingRecipe (6.0): the crushing processing recipe.
package com.simibubi.create.content.kinetics.crusher;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class CrushingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public CrushingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.CRUSHING, params);
    }
}
