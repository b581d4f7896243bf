// Stand-in for the strain mod's JEI grinder category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class GrinderRecipeCategory {
    public static final RecipeType<Object> GRINDER_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "grinder", Object.class);
}
