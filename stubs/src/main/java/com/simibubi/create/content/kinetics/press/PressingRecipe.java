// Stand-in for Create's PressingRecipe (6.0): the pressing processing recipe.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class PressingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public PressingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.PRESSING, params);
    }
}
