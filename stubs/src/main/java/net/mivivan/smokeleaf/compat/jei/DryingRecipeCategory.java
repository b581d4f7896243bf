// Stand-in for the strain mod's JEI drying category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;
import net.mivivan.smokeleaf.recipe.DryingRecipe;

public class DryingRecipeCategory {
    public static final RecipeType<DryingRecipe> DRYING_RECIPE_TYPE =
            RecipeType.create(StandInMod.MOD_ID, "drying", DryingRecipe.class);
}
