// Stand-in for the strain mod's JEI synthesizer category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class SynthesizerRecipeCategory {
    public static final RecipeType<Object> SYNTHESIZER_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "synthesizer", Object.class);
}
