// Stand-in for the strain mod's JEI extractor category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class ExtractorRecipeCategory {
    public static final RecipeType<Object> EXTRACTOR_RECIPE_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "extractor", Object.class);
}
