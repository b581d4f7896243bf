// Stand-in for the strain mod's JEI mutator category: its recipe type.
package net.mivivan.smokeleaf.compat.jei;

import mezz.jei.api.recipe.RecipeType;
import net.mivivan.smokeleaf.StandInMod;

public class MutatorRecipeCategory {
    public static final RecipeType<Object> MUTATOR_RECIPE_TYPE = RecipeType.create(StandInMod.MOD_ID, "mutator", Object.class);
}
