// Stand-in for the strain mod's JEI generator category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class GeneratorRecipeCategory {
    public static final RecipeType<Object> GENERATOR_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "generator", Object.class);
}
