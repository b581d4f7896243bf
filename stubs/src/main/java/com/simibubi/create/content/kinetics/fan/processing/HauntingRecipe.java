// Stand-in for Create's HauntingRecipe (6.0): the haunting processing recipe.
package com.simibubi.create.content.kinetics.fan.processing;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class HauntingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public HauntingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.HAUNTING, params);
    }
}
