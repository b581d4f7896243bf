// Stand-in for the strain mod's JEI sequencer category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class SequencerRecipeCategory {
    public static final RecipeType<Object> SEQUENCER_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "sequencer", Object.class);
}
