// Stand-in for Create's SplashingRecipe (6.0): the splashing processing recipe.
package com.simibubi.create.content.kinetics.fan.processing;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;

import net.minecraft.world.item.crafting.SingleRecipeInput;

public class SplashingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public SplashingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.SPLASHING, params);
    }
}
